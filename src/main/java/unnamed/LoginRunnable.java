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

  LoginRunnable(PhoneLoginClickListener paramLoginClickListener2)
  {
    this.listener = paramLoginClickListener2;
  }

  /**
   * Sends phone and code. On success the user and its id are stored in MyApplication before
   * posting, so they are set by the time the screen closes.
   */
  public final void run()
  {
    try
    {
      BaseActivity localBaseActivity = WeShopLoginView.getActivity(this.listener.view);
      String str1 = WeShopLoginView.getPhoneInput(this.listener.view).getText().toString();
      String str2 = WeShopLoginView.getCodeInput(this.listener.view).getText().toString();
      String str3 = AppConfig.getServerUrl(localBaseActivity, "") + "/weshop/login/WsUserLoginByPhone." + AppConfig.pageExtension + "?phone=" + URLEncoder.encode(str1) + "&code=" + URLEncoder.encode(str2) + AppConfig.getCommonParams(localBaseActivity);
      LoginResponse localLoginResponse = new LoginResponse(HttpClient.request(localBaseActivity, str3, 0, true, false));
      if (localLoginResponse.status.success)
      {
        MyApplication.currentUser = localLoginResponse.user;
        MyApplication.userId = localLoginResponse.user.optString("userId");
        WeShopLoginView.getUiHandler(this.listener.view).post(new LoginSuccessRunnable(this, localLoginResponse));
        return;
      }
      WeShopLoginView.getUiHandler(this.listener.view).post(new LoginFailRunnable(this, localLoginResponse));
      return;
    }
    catch (Exception localException)
    {
      // A request that fails tells the user; the screen stays open.
      WeShopLoginView.getUiHandler(this.listener.view).post(new Runnable()
      {
        public final void run()
        {
          Toast.makeText(WeShopLoginView.getActivity(listener.view), WeShopLoginView.getActivity(listener.view).getString(R.string.load_failed), 0).show();
        }
      });
      localException.printStackTrace();
    }
  }
}
