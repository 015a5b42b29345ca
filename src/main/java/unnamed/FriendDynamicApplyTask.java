/*
 * Posted by FriendDynamicRefreshTask, it resets the page number to 1, replaces the view's items
 * with the freshly fetched first page and redraws the list and footer.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopFriendDynamicView;

final class FriendDynamicApplyTask implements Runnable {
  private FriendDynamicRefreshTask task;
  private FriendDynamicPage page;

  FriendDynamicApplyTask(FriendDynamicRefreshTask task, FriendDynamicPage page) {
    this.task = task;
    this.page = page;
  }

  public final void run() {
    WeShopFriendDynamicView.setPageNumber(this.task.view, 1);

    // Clearing empties the old list for anything still holding it; setItems then swaps in the
    // page's own list, which the adapter is pointed at below.
    WeShopFriendDynamicView.getItems(this.task.view).clear();
    WeShopFriendDynamicView.setItems(this.task.view, this.page.items);

    WeShopFriendDynamicView.getAdapter(this.task.view).items = WeShopFriendDynamicView.getItems(this.task.view);
    WeShopFriendDynamicView.getAdapter(this.task.view).notifyDataSetChanged();
    WeShopFriendDynamicView.refreshFooter(this.task.view);
  }
}
