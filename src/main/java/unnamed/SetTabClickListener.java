/*
 * Click listener that switches the detail page to tab 0 through setTab on every click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class SetTabClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public SetTabClickListener(WeShopDetailPageView view)
  {
    this.view = view;
  }

  public final void onClick(View clicked)
  {
    this.view.setTab(0);
  }
}
