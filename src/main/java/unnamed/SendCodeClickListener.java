package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.zhui.client2316424.view.WeShopLoginView;

public final class SendCodeClickListener
  implements View.OnClickListener
{
  final WeShopLoginView view;

  public SendCodeClickListener(WeShopLoginView view)
  {
    this.view = view;
  }

  public final void onClick(View v)
  {
    // The phone must be non-empty and exactly 11 characters. Each failure shows its own toast and
    // sends nothing.
    if (WeShopLoginView.getPhoneInput(this.view).getText().length() == 0)
    {
      Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.phone_empty, Toast.LENGTH_LONG).show();
      return;
    }
    if (WeShopLoginView.getPhoneInput(this.view).getText().length() != 11)
    {
      Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.phone_not_11_digits, Toast.LENGTH_LONG).show();
      return;
    }
    // The request and the 60-second button countdown start together, whatever the request's
    // outcome. The countdown runs on the pool, beside the app's other tasks, not ahead of them.
    new Thread(new SendCodeRunnable(this)).start();
    new CountdownTask(this.view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] { 60 });
  }
}
