/*
 * Result callback for the message history view: only code 4 sets result 60235 on the view's
 * activity, and any other code does nothing.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopMessageHistroyListView;

public final class ResultCodeListener implements ResultListener {
  private WeShopMessageHistroyListView view;

  public ResultCodeListener(WeShopMessageHistroyListView view) {
    this.view = view;
  }

  @Override
  public final void onResult(int code) {
    if (code == 4)
      WeShopMessageHistroyListView.getActivity(this.view).setResult(60235);
  }
}
