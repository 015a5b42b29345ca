package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2316424.main;

final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    private UpdateDialogRunnable owner;

    OpenUrlClickListener(UpdateDialogRunnable kk1) {
        owner = kk1;
    }

    /**
     * Saves id and date before opening, so they are recorded even when the url is empty.
     */
    public final void onClick(DialogInterface x, int y) {
        main.getSettings(owner.activity).putString("NotifyLastID", owner.id);
        main.getSettings(owner.activity).putString("NotifyLastCheckDate", owner.date);
        // A non-empty url opens through an ACTION_VIEW intent.
        if (!owner.url.equals("")) {
            Intent i = new Intent("android.intent.action.VIEW", Uri.parse(owner.url));
            owner.activity.startActivity(i);
        }
    }
}
