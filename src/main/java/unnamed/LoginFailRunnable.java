/*
 * Posted by LoginRunnable when the server refuses the login; it shows the server's status message
 * in a toast on the UI thread and leaves the login screen open.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.view.WeShopLoginView;

final class LoginFailRunnable
  implements Runnable
{
  private LoginRunnable parent;
  private LoginResponse result;

  LoginFailRunnable(LoginRunnable runnable, LoginResponse response)
  {
    this.parent = runnable;
    this.result = response;
  }

  public final void run()
  {
    Toast.makeText(WeShopLoginView.getActivity(this.parent.listener.view), this.result.status.message, Toast.LENGTH_SHORT).show();
  }
}
