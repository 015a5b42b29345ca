/*
 * Positive button of the notification dialog. It records the notice's id and date in the
 * activity's settings, then opens the notice URL in a viewer when one is given; with an empty URL,
 * it only saves the record.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2316424.main;

final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    private UpdateDialogRunnable owner;

    OpenUrlClickListener(UpdateDialogRunnable owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        main.getSettings(owner.activity).putString("NotifyLastID", owner.id);
        main.getSettings(owner.activity).putString("NotifyLastCheckDate", owner.date);
        if (!owner.url.equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.url));
            owner.activity.startActivity(intent);
        }
    }
}
