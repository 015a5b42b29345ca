/*
 * Positive button of the failed-start dialog. It closes the dialog, then calls
 * PayStatusChecker.check again with the order info held by the PaylistActivity's pay response.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.zhui.client2316424.PaylistActivity;
import cn.zhui.client2316424.R;

/**
 * The bank-card plug-in did not start: tries once more with the same order.
 */
final class PayPositiveListener implements DialogInterface.OnClickListener {
    private PayTask task;

    PayPositiveListener(PayTask task) {
        this.task = task;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A non-zero return is treated as failure and gets a short toast. A zero return shows
        // nothing here.
        if (PayStatusChecker.check(task.activity, null, null, PaylistActivity.getPayResponse(task.activity).orderInfo, "00") != 0) {
            Toast.makeText(task.activity, R.string.message_pay_failure, Toast.LENGTH_SHORT).show();
        }
    }
}
