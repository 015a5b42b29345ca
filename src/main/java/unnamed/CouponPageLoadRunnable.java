/*
 * Job that loads one page of the user's coupons and merges it into the activity's list. It reads
 * the current page from the activity, takes the page number, page count and the list view's
 * last-page flag from the reply, then posts either a list refresh or the empty view to the
 * activity's handler. A failed status or any exception posts nothing.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client2316424.MyCouponActivity;

public final class CouponPageLoadRunnable implements Runnable
{
	final MyCouponActivity activity;

    public CouponPageLoadRunnable(MyCouponActivity activity)
    {
        this.activity = activity;
    }
	
	@Override
	public final void run()
	{
		try 
		{
			Context context = MyCouponActivity.getContext(this.activity);
			int pageNum = MyCouponActivity.getCurrentPage(this.activity);
			// Asks for 20 coupons per page at the page number the activity currently holds.
			String url = AppConfig.getServerUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?&CurrentPage=" + pageNum + "&PageSize=20" + AppConfig.getCommonParams(context);
			CouponListResult result = new CouponListResult(HttpClient.request(context, url, 0, true, false));
			// The parsed result is stored on the activity first, and every later step reads it
			// back from there.
			MyCouponActivity.setPageResult(this.activity, result);				
	        if (MyCouponActivity.getPageResult(this.activity).status.success)
	        {
	        	// Without page info the requested page number stands and the page count keeps its
	        	// previous value.
	        	if (MyCouponActivity.getPageResult(this.activity).pageInfo != null)
	        	{
	        		// The server's page numbers replace the requested one; the check that follows
	        		// flags the last page when they match, e.g. current 3 of 3 sets isLastPage, 2
	        		// of 3 clears it.
	        		MyCouponActivity.setCurrentPage(this.activity, MyCouponActivity.getPageResult(this.activity).pageInfo.currentPage);
		            MyCouponActivity.setPageCount(this.activity, MyCouponActivity.getPageResult(this.activity).pageInfo.pageCount);
	        	}
	            //已到最后一页
	            if (MyCouponActivity.getCurrentPage(this.activity) == MyCouponActivity.getPageCount(this.activity))
	             	MyCouponActivity.getListView(this.activity).isLastPage = true;
	            else
	                MyCouponActivity.getListView(this.activity).isLastPage = false;
	            // Page 1 replaces the list and later pages append, so loading page 1 then page 2
	            // shows both pages in order.
	            if (MyCouponActivity.getCurrentPage(this.activity) > 1)
	            	MyCouponActivity.getCouponList(this.activity).addAll(MyCouponActivity.getPageResult(this.activity).coupons);
	        	else
	        		MyCouponActivity.setCouponList(this.activity, MyCouponActivity.getPageResult(this.activity).coupons);

                // Extra coupons are appended after the page's own coupons whenever this page
                // carries any.
                if (MyCouponActivity.getPageResult(this.activity).extraCoupons != null && MyCouponActivity.getPageResult(this.activity).extraCoupons.size() > 0)
            	    MyCouponActivity.getCouponList(this.activity).addAll(MyCouponActivity.getPageResult(this.activity).extraCoupons);
                // An empty combined list shows the empty view instead of refreshing the list.
                if (MyCouponActivity.getCouponList(this.activity) != null && MyCouponActivity.getCouponList(this.activity).size() > 0)
                	MyCouponActivity.getHandler(this.activity).post(new UpdateCouponViewRunnable(this));
                else
            	   MyCouponActivity.getHandler(this.activity).post(new ShowEmptyPageRunnable(this));
  	        }
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}
}
