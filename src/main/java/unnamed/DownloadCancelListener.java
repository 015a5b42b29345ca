package unnamed;

import android.content.DialogInterface;

/**
 * Declines a download: the dialog closes and nothing is fetched.
 */
final class DownloadCancelListener implements DialogInterface.OnClickListener {

    DownloadCancelListener(Object owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
