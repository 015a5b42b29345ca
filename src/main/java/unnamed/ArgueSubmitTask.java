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
          WeShopArgueActivity localArgueActivity = owner.activity;
          String str1 = WeShopArgueActivity.getOrder(owner.activity).actionParam;
          String str2 = WeShopArgueActivity.getMessageInput(owner.activity).getText().toString();
          String str3 = AppConfig.getServerUrl(localArgueActivity, "") + "/weshop/order/WsOrderArgue." + AppConfig.pageExtension + "?" + str1 + "&msg=" + URLEncoder.encode(str2) + AppConfig.getCommonParams(localArgueActivity);
          LoadResult localOrderArgueResponse = new LoadResult(HttpClient.request(localArgueActivity, str3, 0, true, false).getObject("StatusInfo"));
          WeShopArgueActivity.getProgressDialog(owner.activity).dismiss();
          owner.activity.runOnUiThread(() -> {
          if (!localOrderArgueResponse.success)
            Toast.makeText(owner.activity, localOrderArgueResponse.message, 0).show();
          else
          {
            owner.activity.setResult(60235);
            owner.activity.finish();
          }
          });
        }                	
        catch (Exception localException)
        {
          localException.printStackTrace();
          WeShopArgueActivity.getProgressDialog(owner.activity).dismiss();
          owner.activity.runOnUiThread(() -> Toast.makeText(owner.activity, R.string.network_failure, 0).show());
        }
    }

	private ArgueSubmitClickListener owner;
}
