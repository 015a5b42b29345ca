/*
 * Scroll listener for the message history list that starts a background load of older pages
 * whenever the first row is visible.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client2316424.view.WeShopMessageHistroyListView;

public final class HistoryScrollListener implements AbsListView.OnScrollListener {

  private WeShopMessageHistroyListView view;

  public HistoryScrollListener(WeShopMessageHistroyListView view) {
    this.view = view;
  }

  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Load older messages when scrolled to the top
    if ((WeShopMessageHistroyListView.getCurrentPage(this.view) < WeShopMessageHistroyListView.getTotalPages(this.view)) && (!WeShopMessageHistroyListView.isLoading(this.view)) && (firstVisibleItem == 0)) {
      // The loading flag is set before the thread starts, so scroll events during a load start no
      // second thread; loads stop being triggered once the current page is no longer below the
      // total.
      WeShopMessageHistroyListView.setLoading(this.view);
      new Thread(WeShopMessageHistroyListView.getLoadRunnable(this.view)).start();
    }
  }

  public final void onScrollStateChanged(AbsListView view, int scrollState) {
  }
}
