/*
 * Job that fetches the user's whole coupon list in one request, stores it on the activity and
 * posts either the list display or the empty view to the activity's handler. If the server reports
 * failure, or anything throws, nothing is posted and the screen keeps its current state.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client2316424.MyCouponActivity;

public final class CouponLoadRunnable implements Runnable
{
	final MyCouponActivity activity;

    public CouponLoadRunnable(MyCouponActivity activity)
    {
        this.activity = activity;
    }
	
	@Override
	public final void run()
	{
		try
    	{
        	Context context = MyCouponActivity.getContext(this.activity);
        	String url = AppConfig.getServerUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2" + AppConfig.getCommonParams(context);
			CouponListResult result = new CouponListResult(HttpClient.request(context, url, 0, true, false));
			if (result.status.success)
			{
				MyCouponActivity.setCouponList(this.activity, result.coupons);
        	    if (MyCouponActivity.getCouponList(this.activity) != null && MyCouponActivity.getCouponList(this.activity).size() > 0)
        	    	MyCouponActivity.getHandler(this.activity).post(new ShowCouponListRunnable(this));
        	    else
        	    	MyCouponActivity.getHandler(this.activity).post(new ShowEmptyRunnable(this));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
