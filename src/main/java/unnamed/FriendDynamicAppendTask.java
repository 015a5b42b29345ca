/*
 * Posted by FriendDynamicLoadMoreTask through the view's handler, it appends the fetched page to
 * the view's item list, rebinds that list to the adapter and redraws the list and footer.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopFriendDynamicView;

final class FriendDynamicAppendTask implements Runnable {
  private FriendDynamicLoadMoreTask task;
  private FriendDynamicPage page;

  FriendDynamicAppendTask(FriendDynamicLoadMoreTask task, FriendDynamicPage page) {
    this.task = task;
    this.page = page;
  }

  public final void run() {
    // An empty page leaves the list as it is, but the adapter is still notified and the footer
    // refreshed.
    if (this.page.items.size() > 0) {
      WeShopFriendDynamicView.getItems(this.task.view).addAll(this.page.items);
    }

    WeShopFriendDynamicView.getAdapter(this.task.view).items = WeShopFriendDynamicView.getItems(this.task.view);
    WeShopFriendDynamicView.getAdapter(this.task.view).notifyDataSetChanged();
    WeShopFriendDynamicView.refreshFooter(this.task.view);
  }
}
