/*
 * Fetches the next page of friend dynamics in the background: it requests 20 items for the view's
 * current page number, stores the server's page number and total pages, and sets the list's
 * last-page flag when they match. It then filters the entries and posts FriendDynamicAppendTask
 * through the view's handler after 2 seconds. A failed status posts nothing, and exceptions are
 * only printed.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadMoreTask implements Runnable {
  final WeShopFriendDynamicView view;

  public FriendDynamicLoadMoreTask(WeShopFriendDynamicView view) {
    this.view = view;
  }

  public final void run() {
    try {
      FriendDynamicPage page = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getContext(this.view), WeShopFriendDynamicView.getPageNumber(this.view), 20);

      if (page.status.success) {
        WeShopFriendDynamicView.setPageNumber(this.view, page.info.pageNumber);
        WeShopFriendDynamicView.setTotalPages(this.view, page.info.totalPages);

        if (WeShopFriendDynamicView.getPageNumber(this.view) == WeShopFriendDynamicView.getTotalPages(this.view))
          WeShopFriendDynamicView.getList(this.view).isLastPage = true;
        else {
          WeShopFriendDynamicView.getList(this.view).isLastPage = false;
        }

        // Drop type-4 entries that carry no detail data
        for (int i = 0; i < page.items.size(); i++) {
          // Stepping i back after a removal rechecks the entry that shifted into index i; removing
          // index 2 of 5 entries means the old index 3 is examined next as index 2.
          if ((page.items.get(i).type != 4) || (page.items.get(i).detail.extra != null)) continue;
          page.items.remove(i);
          i--;
        }

        WeShopFriendDynamicView.getHandler(this.view).postDelayed(new FriendDynamicAppendTask(this, page), 2000L);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
