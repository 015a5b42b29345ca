/*
 * Posted through the activity's handler when the full coupon load returns no coupons: hides the
 * list view and shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.MyCouponActivity;

final class ShowEmptyRunnable implements Runnable
{
    private CouponLoadRunnable holder;

    ShowEmptyRunnable(CouponLoadRunnable holder)
    {
        this.holder = holder;
    }
    
	@Override
	public final void run()
	{
        MyCouponActivity.getListView(this.holder.activity).setVisibility(View.GONE);
        MyCouponActivity.getEmptyView(this.holder.activity).setVisibility(View.VISIBLE);
	}
}
