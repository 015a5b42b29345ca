package unnamed;

import android.view.View;

import cn.zhui.client2316424.WeShopArgueActivity;

public final class ArgueSubmitClickListener implements View.OnClickListener {
    public ArgueSubmitClickListener(WeShopArgueActivity paramArgueActivity)
    {
      activity = paramArgueActivity;
    }

    public final void onClick(View paramView)
    {
      WeShopArgueActivity.getProgressDialog(activity).show();
      new Thread(new ArgueSubmitTask(this)).start();
    }

	final WeShopArgueActivity activity;
}
