/*
 * Handles a click on a dialog button by dismissing the dialog it was given, without touching the
 * coupon list or starting any request.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client2316424.MyCouponActivity;

public final class CouponDrawCancelListener implements View.OnClickListener
{
    private Dialog dialog;	
    public CouponDrawCancelListener(MyCouponActivity activity, Dialog dialog)
    {
    	this.dialog = dialog;
    }
    
	@Override
	public final  void onClick(View v)
	{
		this.dialog.dismiss();
	}
}
