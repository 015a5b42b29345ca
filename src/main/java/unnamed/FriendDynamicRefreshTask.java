/*
 * Reloads the first page of friend dynamics in the background: it fetches page 1 with 20 items,
 * records the server's page number and total pages, and sets the list's last-page flag. After 2
 * seconds it posts FriendDynamicApplyTask to replace the list. A failed status posts nothing, and
 * exceptions are only printed.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopFriendDynamicView;

public final class FriendDynamicRefreshTask implements Runnable {
  final WeShopFriendDynamicView view;

  public FriendDynamicRefreshTask(WeShopFriendDynamicView view) {
    this.view = view;
  }

  public final void run() {
    try {
      FriendDynamicPage page = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getContext(this.view), 1, 20);

      if (page.status.success) {
        WeShopFriendDynamicView.setPageNumber(this.view, page.info.pageNumber);
        WeShopFriendDynamicView.setTotalPages(this.view, page.info.totalPages);

        // isLastPage is set true only when the returned page number equals the total page count.
        if (WeShopFriendDynamicView.getPageNumber(this.view) == WeShopFriendDynamicView.getTotalPages(this.view))
          WeShopFriendDynamicView.getList(this.view).isLastPage = true;
        else {
          WeShopFriendDynamicView.getList(this.view).isLastPage = false;
        }

        // The 2000 ms delay applies however quickly the fetch returned.
        WeShopFriendDynamicView.getHandler(this.view).postDelayed(new FriendDynamicApplyTask(this, page), 2000L);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
