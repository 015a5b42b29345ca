package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2316424.view.WeShopLoginView;

/**
 * Disables the send-code button, shows the remaining seconds on it, then re-enables it.
 */
public final class CountdownTask extends AsyncTask
{
  private WeShopLoginView view;

  CountdownTask(WeShopLoginView paramWeShopLoginView)
  {
    this.view = paramWeShopLoginView;
  }

  // publishes the remaining seconds once per second down to zero
  private Void countdown(Integer[] paramArrayOfInteger)
  {
    // Counts inclusively, so 60 publishes 61 values from 60 down to 0 and takes about 61 seconds.
    for (int i = paramArrayOfInteger[0].intValue(); i >= 0; i--)
    {
      publishProgress(new Integer[] { Integer.valueOf(i) });
      try
      {
        Thread.sleep(1000L);
      }
      catch (InterruptedException localInterruptedException)
      {
        // An interrupt only cuts one wait short, and the countdown continues.
        localInterruptedException.printStackTrace();
      }
    }
    return null;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return countdown((Integer[])paramArrayOfObject);
  }

  protected final void onPostExecute(Object paramObject)
  {
    WeShopLoginView.getSendCodeButton(this.view).setEnabled(true);
    WeShopLoginView.getSendCodeButton(this.view).setText(R.string.send_code);
  }

  protected final void onProgressUpdate(Object[] paramArrayOfObject)
  {
    Integer localInteger = (Integer)((Integer[])paramArrayOfObject)[0];
    // The "#" in the string resource is replaced with the seconds left.
    WeShopLoginView.getSendCodeButton(this.view).setText(WeShopLoginView.getActivity(this.view).getString(R.string.send_code_countdown).replace("#", String.valueOf(localInteger)));
  }

  protected final void onPreExecute()
  {
    WeShopLoginView.getSendCodeButton(this.view).setEnabled(false);
  }
}
