/*
 * Worker that asks the server whether the current order has been paid and reports back by posting
 * to the activity's handler.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.WeShopPayActivity;

final class PayCheckTask implements Runnable {
    PayCheckTask(PayCheckDialogListener paramPayCheckDialogListener, DialogInterface paramDialogInterface)
    {
      outer = paramPayCheckDialogListener;
      dialog = paramDialogInterface;
    }

    public final void run()
    {
        try
        {
          WeShopPayActivity localPayActivity = outer.activity;
          long l = WeShopPayActivity.getOrderId(outer.activity);
          String str1 = WeShopPayActivity.getOrderIds(outer.activity);
          // The query carries the single order id as TID and the id list as TIDs, followed by the
          // common parameters.
          String str2 = AppConfig.getServerUrl(localPayActivity, "") + "/weshop/order/WsOrderPayCheck." + AppConfig.pageExtension + "?TID=" + l + "&TIDs=" + str1 + AppConfig.getCommonParams(localPayActivity);
          PayCheckResponse localPayCheckResponse = new PayCheckResponse(HttpClient.request(localPayActivity, str2, 0, true, false));
          // Success needs both a successful status and the paid flag; any other answer, and any
          // exception, posts PayCheckFailedTask instead.
          if ((localPayCheckResponse.status.success) && (localPayCheckResponse.paid))
            WeShopPayActivity.getHandler(outer.activity).post(new PaySuccessTask(this));
          else
            WeShopPayActivity.getHandler(outer.activity).post(new PayCheckFailedTask(this));
        }
        catch (Exception localException){localException.printStackTrace();WeShopPayActivity.getHandler(outer.activity).post(new PayCheckFailedTask(this));}
    }

	final DialogInterface dialog;
	final PayCheckDialogListener outer;
}
