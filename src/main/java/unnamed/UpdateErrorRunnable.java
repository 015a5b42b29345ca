/*
 * Shows an error dialog on the activity that started the update check, with the network-failure
 * text followed on a new line by the exception's message.
 */
package unnamed;

import cn.zhui.client2316424.R;

/**
 * On the UI thread: tells that the update check failed.
 */
final class UpdateErrorRunnable implements Runnable {
    private UpdateCheckRunnable check;
    private Exception error;

    UpdateErrorRunnable(UpdateCheckRunnable check, Exception error) {
        this.check = check;
        this.error = error;
    }

    public final void run() {
        ActionHandler.showError(check.holder.parent.activity, check.holder.parent.activity.getString(R.string.network_failure) + "\n" + error.getMessage(), null);
    }
}
