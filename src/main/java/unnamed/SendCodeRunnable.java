/*
 * Requests a login code for the entered phone number off the UI thread. The URL carries the
 * URL-encoded phone and the common parameters. The reply's StatusInfo object becomes a LoadResult,
 * and only a refusal posts a message back; a success shows nothing.
 */
package unnamed;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendCodeRunnable
  implements Runnable
{
  final SendCodeClickListener parent;

  SendCodeRunnable(SendCodeClickListener listener)
  {
    this.parent = listener;
  }

  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopLoginView.getActivity(this.parent.view);
      String phone = WeShopLoginView.getPhoneInput(this.parent.view).getText().toString();
      // The phone text is encoded, so spaces or symbols cannot break the query string.
      String url = AppConfig.getServerUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + AppConfig.pageExtension + "?phone=" + URLEncoder.encode(phone) + AppConfig.getCommonParams(activity);
      LoadResult result = new LoadResult(HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));
      if (!result.success)
        WeShopLoginView.getUiHandler(this.parent.view).post(new SendCodeResultRunnable(this, result));
      return;
    }
    catch (Exception e)
    {
      // A request that fails is told like a refused one; the countdown still runs.
      WeShopLoginView.getUiHandler(this.parent.view).post(new Runnable()
      {
        public final void run()
        {
          WeShopLoginView.showMessage(parent.view, WeShopLoginView.getActivity(parent.view), WeShopLoginView.getActivity(parent.view).getString(R.string.load_failed));
        }
      });
      e.printStackTrace();
    }
  }
}
