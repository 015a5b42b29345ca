/*
 * Posted by LoginRunnable after a successful login has stored the user; it shows the server's
 * message in a toast on the UI thread and then finishes the login activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.view.WeShopLoginView;

final class LoginSuccessRunnable
  implements Runnable
{
  private LoginRunnable parent;
  private LoginResponse result;

  LoginSuccessRunnable(LoginRunnable runnable, LoginResponse response)
  {
    this.parent = runnable;
    this.result = response;
  }

  public final void run()
  {
    Toast.makeText(WeShopLoginView.getActivity(this.parent.listener.view), this.result.status.message, Toast.LENGTH_SHORT).show();
    WeShopLoginView.getActivity(this.parent.listener.view).finish();
  }
}
