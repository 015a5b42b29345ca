package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.R;

/**
 * Runs on the UI thread when the server has no payment for the orders, or could not be asked:
 * closes the question and tells the user.
 */
final class PayCheckFailedTask implements Runnable {
    private PayCheckTask task;

    PayCheckFailedTask(PayCheckTask task) {
        this.task = task;
    }

    public final void run() {
        task.dialog.dismiss();
        Toast.makeText(task.outer.activity, R.string.pay_check_failed, Toast.LENGTH_LONG).show();
    }
}
