package unnamed;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendCodeRunnable
  implements Runnable
{
  final SendCodeClickListener parent;

  SendCodeRunnable(SendCodeClickListener paramSendCodeClickListener)
  {
    this.parent = paramSendCodeClickListener;
  }

  /**
   * Runs on a worker thread. Only a failed status is posted back, so success shows nothing.
   */
  public final void run()
  {
    try
    {
      BaseActivity localBaseActivity = WeShopLoginView.getActivity(this.parent.view);
      String str1 = WeShopLoginView.getPhoneInput(this.parent.view).getText().toString();
      String str2 = AppConfig.getServerUrl(localBaseActivity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + AppConfig.pageExtension + "?phone=" + URLEncoder.encode(str1) + AppConfig.getCommonParams(localBaseActivity);
      LoadResult localLoadResult = new LoadResult(HttpClient.request(localBaseActivity, str2, 0, true, false).getObject("StatusInfo"));
      if (!localLoadResult.success)
        WeShopLoginView.getUiHandler(this.parent.view).post(new SendCodeResultRunnable(this, localLoadResult));
      return;
    }
    catch (Exception localException)
    {
      // A request that fails is told like a refused one; the countdown still runs.
      WeShopLoginView.getUiHandler(this.parent.view).post(new Runnable()
      {
        public final void run()
        {
          WeShopLoginView.showMessage(parent.view, WeShopLoginView.getActivity(parent.view), WeShopLoginView.getActivity(parent.view).getString(R.string.load_failed));
        }
      });
      localException.printStackTrace();
    }
  }
}
