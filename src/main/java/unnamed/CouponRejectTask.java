/*
 * Works like the accept task but calls the reject endpoint; when the server reports success, it
 * posts message 1 so the refresh handler reloads the coupon list.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client2316424.MyCouponActivity;

public final class CouponRejectTask implements Runnable
{
  private MyCouponActivity activity;
  private int logId;

  public CouponRejectTask(MyCouponActivity activity, int logId)
  {
    this.activity = activity;
    this.logId = logId;
  }

  public final void run()
  {
    try
    {
      Context context = MyCouponActivity.getContext(this.activity);
      String url = AppConfig.getServerUrl(context, "") + "/weshop/coupon/WsRejectCoupon.json?logId=" + this.logId + AppConfig.getCommonParams(context);
      if (new LoadResult(HttpClient.request(context, url, 0, true, false).getObject("StatusInfo")).success)
      {
        Message message = new Message();
        message.what = 1;
        MyCouponActivity.getRefreshHandler(this.activity).sendMessage(message);
      }
    }
    catch (Exception e)
    {
      // Any failure, network or parsing, is only printed, so no message is sent and the list stays
      // as it was.
      e.printStackTrace();
    }
  }
}
