/*
 * Handles the detail page's button in two ways. While the panel is collapsed, it opens the expand
 * panel, turns the arrow and animates the height. Once the panel is open, it starts the buy action
 * for a logged-in user.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class DetailToggleListener
  implements View.OnClickListener
{
  private WeShopDetailPageView detailView;

  public DetailToggleListener(WeShopDetailPageView detailView)
  {
    this.detailView = detailView;
  }

  public final void onClick(View clicked)
  {
    if (WeShopDetailPageView.isCollapsed(this.detailView))
    {
      WeShopDetailPageView.getExpandPanel(this.detailView).setVisibility(View.VISIBLE);
      // setRotation exists from API 11, so older devices show the arrow unturned.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        WeShopDetailPageView.getArrowView(this.detailView).setRotation(180.0F);
      new HeightAnimateTask(this.detailView).execute(Math.abs(WeShopDetailPageView.getExpandPanel(this.detailView).getHeight()), 15);
      return;
    }
    if (DensityUtil.checkLogin(WeShopDetailPageView.getActivity(this.detailView)))
    {
      // The chosen SKU and quantity are appended, e.g. "x" becomes "x&SkuID=5&BuyCount=2".
      String actionParam = WeShopDetailPageView.getBuyAction(this.detailView).actionParam + "&SkuID=" + WeShopDetailPageView.getSkuId(this.detailView) + "&BuyCount=" + WeShopDetailPageView.getQuantityPicker(this.detailView).getValue();
      ActionItem action = new ActionItem();
      action.actionType = 230;
      action.actionParam = actionParam;
      ActionHandler.handle(WeShopDetailPageView.getActivity(this.detailView), action, null);
    }
  }
}
