/*
 * Scroll callback for the nearby-shop list. While the list moves, it hides the search cursor and
 * restores the hint if the box is empty. When the last row comes into view, more pages remain and
 * no load is running, it advances the page and starts the view's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopAroundView;

public final class ShopListScrollListener implements ListScrollListener {
	
	private WeShopAroundView owner;
	
	public ShopListScrollListener(WeShopAroundView shopAroundView){
		this.owner=shopAroundView;
	}

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		ApiClient.debug("AppDebug", "listener.getScrollState()" + WeShopAroundView.getScrollListener(this.owner).getScrollState());

		//列表滚动时隐藏搜索框光标
		if (WeShopAroundView.getScrollListener(this.owner).getScrollState() > 0) {
			WeShopAroundView.getSearchInput(this.owner).setCursorVisible(false);  			
			if(WeShopAroundView.getSearchInput(this.owner).getText().toString().equals("")){
				WeShopAroundView.getSearchInput(this.owner).setHint(R.string.search_box_hint_text);
				WeShopAroundView.getHintIcon(this.owner).setVisibility(View.VISIBLE);
			}
		}

		//判断是否加载下一页
		if ((visibleItemCount < totalItemCount)
				&& ((firstVisibleItem + visibleItemCount) == totalItemCount)
				&& (firstVisibleItem != WeShopAroundView.getLastFirstVisible(this.owner))) {
			// Remembering the first visible row stops repeated events at the same bottom position
			// from loading twice. For example, with 10 rows, 4 visible and the first at 6, 6 + 4
			// equals 10, so a load may start, and the next event with the first row at 6 is
			// skipped.
			WeShopAroundView.setLastFirstVisible(this.owner, firstVisibleItem);

			// The loading flag, set by ShopAroundLoadTask and cleared by ShopAroundLoadDone, keeps
			// a second page request from starting while one is in flight.
			if (WeShopAroundView.getCurrentPage(this.owner) < WeShopAroundView.getPageCount(this.owner) && !WeShopAroundView.isLoading(this.owner)) {
				WeShopAroundView.setFirstPage(this.owner, false);
				
				WeShopAroundView.nextPage(this.owner);
				new Thread(WeShopAroundView.getLoadTask(this.owner)).start();
			}
		}

	}

}
