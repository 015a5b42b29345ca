package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a confirmed download to the system, which fetches the url.
 */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private String url;

    DownloadConfirmListener(Object owner, String url) {
        this.url = url;
    }

    public final void onClick(DialogInterface dialog, int which) {
        ((Dialog) dialog).getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
