package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.WeShopPayActivity;

/**
 * The bank-card plug-in did not start: tries once more with the same trade number.
 */
final class PayRetryListener implements DialogInterface.OnClickListener {
    private PayTask2 task;

    PayRetryListener(PayTask2 task) {
        this.task = task;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (PayStatusChecker.check(task.activity, null, null, WeShopPayActivity.getOrderResponse(task.activity).data, "00") != 0) {
            Toast.makeText(task.activity, R.string.message_pay_failure, Toast.LENGTH_SHORT).show();
        }
    }
}
