/*
 * Runnable that only refreshes the friend dynamic view's footer, touching neither items nor page
 * counters.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopFriendDynamicView;

public final class FriendDynamicReloadTask implements Runnable {
  private WeShopFriendDynamicView view;

  public FriendDynamicReloadTask(WeShopFriendDynamicView view) {
    this.view = view;
  }

  public final void run() {
    WeShopFriendDynamicView.refreshFooter(this.view);
  }
}
