/*
 * Posted through the activity's handler after a successful draw: it closes the progress dialog and
 * then hands the returned coupon to the activity to display.
 */
package unnamed;

import cn.zhui.client2316424.MyCouponActivity;

final class DrawCouponSuccessRunnable implements Runnable
{
	private DrawCouponRunnable holder;
	private DrawCouponResult result;
	
	DrawCouponSuccessRunnable(DrawCouponRunnable holder, DrawCouponResult result)
	{
		this.holder = holder;
		this.result = result;
	}
	
	@Override
	public final void run()
	{
	    MyCouponActivity.getProgressDialog(this.holder.activity).dismiss();
	    MyCouponActivity.showDrawnCoupon(this.holder.activity, this.result.coupon);
	}
	
}
