/*
 * Reacts to a result callback: only code 4 sets result 1 on the activity obtained from the stored
 * WeShopFinishView, and every other code is ignored.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopFinishView;

public final class FinishResultListener implements ResultListener {
  private WeShopFinishView view;

  public FinishResultListener(WeShopFinishView view) {
    this.view = view;
  }

  @Override
  public final void onResult(int code) {
    if (code == 4)
      WeShopFinishView.getActivity(this.view).setResult(1);
  }
}
