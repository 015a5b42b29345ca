/*
 * Click handler for submitting an argue message. It first shows the activity's progress dialog,
 * then runs ArgueSubmitTask on a new thread so the request stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.WeShopArgueActivity;

public final class ArgueSubmitClickListener implements View.OnClickListener {
    public ArgueSubmitClickListener(WeShopArgueActivity activity)
    {
      this.activity = activity;
    }

    public final void onClick(View v)
    {
      WeShopArgueActivity.getProgressDialog(activity).show();
      new Thread(new ArgueSubmitTask(this)).start();
    }

	final WeShopArgueActivity activity;
}
