/*
 * Job that redeems a coupon key typed by the user. It sends the key to the server, then posts
 * either a success runnable carrying the drawn coupon or a failure runnable carrying the server's
 * message to the activity's handler, so dialog and toast work happens through that handler rather
 * than on this thread.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.net.URLEncoder;

import cn.zhui.client2316424.MyCouponActivity;
import cn.zhui.client2316424.R;

public final class DrawCouponRunnable implements Runnable
{
	final MyCouponActivity activity;
	private String couponKey;
	
    public DrawCouponRunnable(MyCouponActivity activity, String key)
    {
    	this.activity = activity;
    	this.couponKey = key;
    }
    
	@Override
	public final void run()
	{
		try
		{
        	Context context = MyCouponActivity.getContext(this.activity);
    		// Encoding keeps reserved characters from breaking the query, e.g. a key "a b&c" is
    		// sent as "a+b%26c".
    		String key = URLEncoder.encode(this.couponKey, "UTF-8");
    		String url = AppConfig.getServerUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + key + AppConfig.getCommonParams(context);
			DrawCouponResult result = new DrawCouponResult(HttpClient.request(context, url, 0, true, false));
	        if (result.status.success)
	            MyCouponActivity.getHandler(this.activity).post(new DrawCouponSuccessRunnable(this, result));
	        else
	        	MyCouponActivity.getHandler(this.activity).post(new DrawCouponFailureRunnable(this, result));
	    }
	    catch (Exception e) 
	    {
	        // An exception closes the progress dialog and tells the user the draw failed.
	        e.printStackTrace();
	        MyCouponActivity.getHandler(this.activity).post(() -> {
	            MyCouponActivity.getProgressDialog(this.activity).dismiss();
	            Toast.makeText(MyCouponActivity.getContext(this.activity), R.string.network_failure, Toast.LENGTH_SHORT).show();
	        });
	    }
	}
}
