package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRunnable
  implements Runnable
{
  final PhoneLoginClickListener listener;

  LoginRunnable(PhoneLoginClickListener listener)
  {
    this.listener = listener;
  }

  /**
   * Sends phone and code. On success the user and its id are stored in MyApplication before
   * posting, so they are set by the time the screen closes.
   */
  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopLoginView.getActivity(this.listener.view);
      String phone = WeShopLoginView.getPhoneInput(this.listener.view).getText().toString();
      String code = WeShopLoginView.getCodeInput(this.listener.view).getText().toString();
      String url = AppConfig.getServerUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + AppConfig.pageExtension + "?phone=" + URLEncoder.encode(phone) + "&code=" + URLEncoder.encode(code) + AppConfig.getCommonParams(activity);
      LoginResponse response = new LoginResponse(HttpClient.request(activity, url, 0, true, false));
      if (response.status.success)
      {
        MyApplication.currentUser = response.user;
        MyApplication.userId = response.user.optString("userId");
        WeShopLoginView.getUiHandler(this.listener.view).post(new LoginSuccessRunnable(this, response));
        return;
      }
      WeShopLoginView.getUiHandler(this.listener.view).post(new LoginFailRunnable(this, response));
      return;
    }
    catch (Exception e)
    {
      // A request that fails tells the user; the screen stays open.
      WeShopLoginView.getUiHandler(this.listener.view).post(new Runnable()
      {
        public final void run()
        {
          Toast.makeText(WeShopLoginView.getActivity(listener.view), WeShopLoginView.getActivity(listener.view).getString(R.string.load_failed), Toast.LENGTH_SHORT).show();
        }
      });
      e.printStackTrace();
    }
  }
}
