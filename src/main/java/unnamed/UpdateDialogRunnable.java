/*
 * Shows a notification dialog with the given message. With a URL, the buttons read yes and no, and
 * the positive one opens the URL; with an empty URL, the buttons use the i_like and im_afraid
 * texts instead. OpenUrlClickListener reads url, id and date back from this object's fields to
 * record the notice and open the link.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.main;

public final class UpdateDialogRunnable implements Runnable {
    final String date;
    final String id;
    final String url;
    final main activity;

    public UpdateDialogRunnable(main activity, String url, String message, String id, String date) {
        this.activity = activity;
        this.url = url;
        this.message = message;
        this.id = id;
        this.date = date;
    }

    private String message;

    public final void run() {
        String yesBtnTxt = activity.getString(R.string.yes_txt);
        String noBtnTxt = activity.getString(R.string.no_txt);
        if (url.equals("")) {
            yesBtnTxt = activity.getString(R.string.i_like);
            noBtnTxt = activity.getString(R.string.im_afraid);
        }
        new AlertDialog.Builder(activity)
                .setIcon(R.drawable.icon)
                .setTitle(R.string.notifytitle)
                .setMessage(message)
                .setPositiveButton(yesBtnTxt, new OpenUrlClickListener(this))
                .setNegativeButton(noBtnTxt, new AlertNegativeClickListener(this)).show();
    }
}
