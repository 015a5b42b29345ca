/*
 * Background job that sends an order's argue message to the server and reports the outcome on the
 * UI thread. It builds the request URL from the order's action parameters, the typed message and
 * the common parameters. It then reads the response's StatusInfo object into a LoadResult.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable {
    ArgueSubmitTask(ArgueSubmitClickListener argueSubmitClickListener)
    {
      owner = argueSubmitClickListener;
    }

    public final void run()
    {
        try
        {
          WeShopArgueActivity activity = owner.activity;
          String orderParams = WeShopArgueActivity.getOrder(owner.activity).actionParam;
          String message = WeShopArgueActivity.getMessageInput(owner.activity).getText().toString();
          // The message is URL-encoded so spaces and symbols survive the query string; for example
          // "a b&c" becomes "a+b%26c".
          String url = AppConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderArgue." + AppConfig.pageExtension + "?" + orderParams + "&msg=" + URLEncoder.encode(message) + AppConfig.getCommonParams(activity);
          LoadResult result = new LoadResult(HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));
          WeShopArgueActivity.getProgressDialog(owner.activity).dismiss();
          owner.activity.runOnUiThread(() -> {
          if (!result.success)
            Toast.makeText(owner.activity, result.message, Toast.LENGTH_SHORT).show();
          else
          {
            // On success the caller receives result code 60235 and this screen closes; on failure
            // the server's message is shown instead.
            owner.activity.setResult(60235);
            owner.activity.finish();
          }
          });
        }                	
        catch (Exception e)
        {
          e.printStackTrace();
          // Any exception from building or sending the request still dismisses the dialog and
          // shows the network failure toast on the UI thread.
          WeShopArgueActivity.getProgressDialog(owner.activity).dismiss();
          owner.activity.runOnUiThread(() -> Toast.makeText(owner.activity, R.string.network_failure, Toast.LENGTH_SHORT).show());
        }
    }

	private ArgueSubmitClickListener owner;
}
