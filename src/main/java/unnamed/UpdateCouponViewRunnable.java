/*
 * Posted through the activity's handler after a coupon page is merged: it asks the activity to
 * redraw its coupon list.
 */
package unnamed;

import cn.zhui.client2316424.MyCouponActivity;

final class UpdateCouponViewRunnable implements Runnable
{
    private CouponPageLoadRunnable holder;

    UpdateCouponViewRunnable(CouponPageLoadRunnable holder)
    {
        this.holder = holder;
    }
    
	@Override
	public final void run()
	{
        MyCouponActivity.showCoupons(this.holder.activity);
	}
}
