/*
 * Click handler that closes the argue screen by finishing the activity it was built with, without
 * setting any result.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.WeShopArgueActivity;

public final class ArgueCloseClickListener implements View.OnClickListener {
    public ArgueCloseClickListener(WeShopArgueActivity activity)
    {
      this.activity = activity;
    }

    public final void onClick(View v)
    {
      activity.finish();
    }

	private WeShopArgueActivity activity;
}
