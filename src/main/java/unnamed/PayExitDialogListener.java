/*
 * Handles the leave-payment confirmation. It returns result 1, opens BaseActivity with an
 * ActionItem of type 200003, buyok set to false and the order's toUID, then finishes the payment
 * screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.WeShopPayActivity;

final class PayExitDialogListener implements
		android.content.DialogInterface.OnClickListener {
	private PayConfirmClickListener owner;

	PayExitDialogListener(PayConfirmClickListener payConfirmClickListener) {
		owner = payConfirmClickListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.setResult(1);
		Intent intent = new Intent(owner.activity.getBaseContext(),
				BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200003;
		intent.putExtra("buyok", false);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(owner.activity));
		intent.putExtra("ActionItem", actionItem);
		// Uses request code 60234, the same as the success paths, which differ by setting buyok to
		// true.
		owner.activity.startActivityForResult(intent, 60234);
		owner.activity.finish();
	}

}
