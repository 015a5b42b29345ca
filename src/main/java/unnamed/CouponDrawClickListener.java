/*
 * Handles the confirm button of the coupon-key dialog: it passes the typed key to the activity's
 * draw routine and then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client2316424.MyCouponActivity;

public final class CouponDrawClickListener implements View.OnClickListener
{
	private MyCouponActivity activity;
	private EditText input;
	private Dialog dialog;
	
	public CouponDrawClickListener(MyCouponActivity activity, EditText input, Dialog dialog)
	{
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Empty input skips the draw, but the dialog is dismissed either way, so confirming with
		// no text behaves like cancel.
		if (this.input.getText().length() > 0 && !this.input.getText().equals(""))
			MyCouponActivity.drawCoupon(this.activity, this.input.getText().toString());
		this.dialog.dismiss();
	}

}
