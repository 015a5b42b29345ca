/*
 * Reloads the coupon activity when it receives message 1, the code both coupon tasks send after a
 * successful server call.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client2316424.MyCouponActivity;

public final class CouponRefreshHandler extends Handler
{
  private MyCouponActivity activity;

  public CouponRefreshHandler(MyCouponActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    if (msg.what == 1)
      MyCouponActivity.reload(this.activity);
    super.handleMessage(msg);
  }
}
