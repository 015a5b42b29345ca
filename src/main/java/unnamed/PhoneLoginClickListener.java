/*
 * Starts the phone login: it hides the soft keyboard using the code field's window token, then
 * runs LoginRunnable on a new thread, which reads both fields.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopLoginView;

public final class PhoneLoginClickListener
  implements View.OnClickListener
{
  final WeShopLoginView view;

  public PhoneLoginClickListener(WeShopLoginView view)
  {
    this.view = view;
  }

  public final void onClick(View v)
  {
    WeShopLoginView.getInputMethodManager(this.view).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(this.view).getWindowToken(), 0);
    new Thread(new LoginRunnable(this)).start();
  }
}
