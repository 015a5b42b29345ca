/*
 * Click handler that asks before leaving the payment screen. OK runs PayExitDialogListener, while
 * the cancel button has no listener and only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.WeShopPayActivity;

public final class PayConfirmClickListener implements View.OnClickListener {
	public PayConfirmClickListener(WeShopPayActivity weShopPayActivity) {
		super();
		activity = weShopPayActivity;
	}

	final WeShopPayActivity activity;

	public final void onClick(View view) {
		new AlertDialog.Builder(
				activity)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.alert_dailog_title_tipinfo)
				.setMessage(R.string.leave_confirm)
				.setPositiveButton(
						R.string.alert_dailog_ok,
						new PayExitDialogListener(this))
				.setNegativeButton(
						R.string.alert_dialog_cancel,
						null).show();
	}
}
