package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client2316424.MyCouponActivity;

public final class CouponAcceptTask
  implements Runnable
{
  private MyCouponActivity activity;
  private int logId;

  public CouponAcceptTask(MyCouponActivity paramMyCouponActivity, int paramInt)
  {
    this.activity = paramMyCouponActivity;
    this.logId = paramInt;
  }

  /**
   * Accepts one coupon log entry. The list reloads only when StatusInfo reports success. Any
   * exception is printed and swallowed, leaving the list unchanged.
   */
  public final void run()
  {
    try
    {
      Context localContext = MyCouponActivity.getContext(this.activity);
      int i = this.logId;
      String str = AppConfig.getServerUrl(localContext, "") + "/weshop/coupon/WsAcceptCoupon.json?logId=" + i + AppConfig.getCommonParams(localContext);
      if (new LoadResult(HttpClient.request(localContext, str, 0, true, false).getObject("StatusInfo")).success)
      {
        // what = 1 is the code the refresh handler reloads on; the reload runs on the handler's
        // thread.
        Message localMessage = new Message();
        localMessage.what = 1;
        MyCouponActivity.getRefreshHandler(this.activity).sendMessage(localMessage);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
