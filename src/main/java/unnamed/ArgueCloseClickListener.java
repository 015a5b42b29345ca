package unnamed;

import android.view.View;

import cn.zhui.client2316424.WeShopArgueActivity;

public final class ArgueCloseClickListener implements View.OnClickListener {
    public ArgueCloseClickListener(WeShopArgueActivity paramArgueActivity)
    {
      activity = paramArgueActivity;
    }

    public final void onClick(View paramView)
    {
      activity.finish();
    }

	private WeShopArgueActivity activity;
}
