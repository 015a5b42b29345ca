package unnamed;

import android.app.AlertDialog;

/**
 * On the UI thread: shows what the server says when it offers no update.
 */
final class UpdateInfoRunnable implements Runnable {
    private UpdateCheckRunnable check;
    private UpdateResult result;

    UpdateInfoRunnable(UpdateCheckRunnable check, UpdateResult result) {
        this.check = check;
        this.result = result;
    }

    public final void run() {
        new AlertDialog.Builder(check.holder.parent.activity).setTitle(R.string.Prompt).setMessage(result.status.message)
                .setPositiveButton(R.string.Okay, null).show();
    }
}
