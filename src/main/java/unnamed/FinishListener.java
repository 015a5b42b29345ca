/*
 * On each callback click, sets result code 1 on the activity that WeShopFinishView.getActivity
 * returns for the stored view.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopFinishView;

public final class FinishListener implements ClickCallback {
  private WeShopFinishView view;

  public FinishListener(WeShopFinishView view) {
    this.view = view;
  }

  @Override
  public final void onClick() {
    WeShopFinishView.getActivity(this.view).setResult(1);
  }
}
