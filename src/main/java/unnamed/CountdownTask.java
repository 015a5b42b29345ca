/*
 * Drives the send-code button through a countdown. onPreExecute disables the button, the
 * background loop publishes each remaining second to the UI thread, where the label is rebuilt
 * from a string resource, and onPostExecute re-enables the button and restores its text.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2316424.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask
{
  private WeShopLoginView view;

  CountdownTask(WeShopLoginView view)
  {
    this.view = view;
  }

  // publishes the remaining seconds once per second down to zero
  private Void countdown(Integer[] params)
  {
    // Counting includes zero, so a start of 60 publishes 61 values and sleeps 61 times, about 61
    // seconds before the button comes back.
    for (int i = params[0]; i >= 0; i--)
    {
      publishProgress(new Integer[] { i });
      try
      {
        Thread.sleep(1000L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    return null;
  }

  protected final Object doInBackground(Object[] params)
  {
    return countdown((Integer[])params);
  }

  protected final void onPostExecute(Object result)
  {
    WeShopLoginView.getSendCodeButton(this.view).setEnabled(true);
    WeShopLoginView.getSendCodeButton(this.view).setText(R.string.send_code);
  }

  protected final void onProgressUpdate(Object[] values)
  {
    Integer seconds = ((Integer[])values)[0];
    WeShopLoginView.getSendCodeButton(this.view).setText(WeShopLoginView.getActivity(this.view).getString(R.string.send_code_countdown).replace("#", String.valueOf(seconds)));
  }

  protected final void onPreExecute()
  {
    WeShopLoginView.getSendCodeButton(this.view).setEnabled(false);
  }
}
