package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2316424.R;

/**
 * On the UI thread: tells of the newer version and its download address; Download hands the
 * address to the system.
 */
final class UpdateAvailableRunnable implements Runnable {
    private UpdateCheckRunnable check;
    private String message;
    private String url;

    UpdateAvailableRunnable(UpdateCheckRunnable check, String message, String url) {
        this.check = check;
        this.message = message;
        this.url = url;
    }

    public final void run() {
        new AlertDialog.Builder(check.holder.parent.activity).setTitle(R.string.alert_dialog_two_buttons_title)
                .setMessage(message + "\n" + url)
                .setPositiveButton(R.string.download, new DownloadConfirmListener(this, url))
                .setNegativeButton(R.string.no, new AlertNegativeClickListener(this)).show();
    }
}
