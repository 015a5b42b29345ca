/*
 * Runs after a confirmed payment check. It dismisses the check dialog, returns result 1, finishes
 * the payment screen and opens BaseActivity with buyok set to true.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.WeShopPayActivity;

final class PaySuccessTask implements Runnable {
    PaySuccessTask(PayCheckTask payCheckTask)
    {
      task = payCheckTask;
    }

    public final void run()
    {
      task.dialog.dismiss();
      task.outer.activity.setResult(1);
      task.outer.activity.finish();

      Intent localIntent = new Intent(task.outer.activity.getBaseContext(), BaseActivity.class);
      ActionItem localActionItem = new ActionItem();
      localActionItem.actionType = 200003;
      localIntent.putExtra("buyok", true);
      localIntent.putExtra("toUID", WeShopPayActivity.getToUid(task.outer.activity));
      localIntent.putExtra("ActionItem", localActionItem);
      // Unlike the other BaseActivity launches, this one also carries the dialog listener's index
      // as ResultCode.
      localIntent.putExtra("ResultCode", task.outer.index);
      task.outer.activity.startActivityForResult(localIntent, 60234);
    }

	private PayCheckTask task;
}
