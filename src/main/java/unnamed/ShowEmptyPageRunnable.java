/*
 * Posted through the activity's handler when a page load leaves the coupon list empty: hides the
 * list view and shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.MyCouponActivity;

final class ShowEmptyPageRunnable implements Runnable
{
    private CouponPageLoadRunnable holder;

    ShowEmptyPageRunnable(CouponPageLoadRunnable holder)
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
