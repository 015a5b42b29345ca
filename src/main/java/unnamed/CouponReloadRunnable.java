/*
 * Runnable whose only work is calling the coupon activity's reload routine on whichever thread
 * executes it.
 */
package unnamed;

import cn.zhui.client2316424.MyCouponActivity;

public final class CouponReloadRunnable implements Runnable
{
	private MyCouponActivity activity;
	public CouponReloadRunnable(MyCouponActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
        MyCouponActivity.reload(this.activity);
	}
}
