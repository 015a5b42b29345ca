/*
 * Posted through the activity's handler after the full coupon list loads: it shows the list view,
 * hides the empty view and attaches a new adapter built over the activity's current coupon list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.MyCouponActivity;

final class ShowCouponListRunnable implements Runnable
{
    private CouponLoadRunnable holder;

    ShowCouponListRunnable(CouponLoadRunnable holder)
    {
        this.holder = holder;
    }
    
	@Override
	public final void run()
	{
        MyCouponActivity.getListView(this.holder.activity).setVisibility(View.VISIBLE);
        MyCouponActivity.getEmptyView(this.holder.activity).setVisibility(View.GONE);
        CouponAdapter adapter = new CouponAdapter(this.holder.activity, MyCouponActivity.getContext(this.holder.activity), MyCouponActivity.getCouponList(this.holder.activity));
        MyCouponActivity.getListView(this.holder.activity).setAdapter(adapter);
	}
}
