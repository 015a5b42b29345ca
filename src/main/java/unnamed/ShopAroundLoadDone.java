/*
 * Runs after each shop search. On success it copies paging and appends the page's shops to the
 * shared list. It then creates and attaches the adapter on first use, or refreshes it afterwards,
 * and passes the result's extras to the host activity. On failure or a null result it shows a
 * message instead. In every case it clears the loading flag.
 */
package unnamed;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopAroundView;

public final class ShopAroundLoadDone implements Runnable {

	private WeShopAroundView owner;
	
	public ShopAroundLoadDone(WeShopAroundView shopAroundView){
		this.owner=shopAroundView;
	}
	
	@Override
	public final void run() {
		ApiClient.debug("AppDebug", "aroundShops.size()=" + WeShopAroundView.getShops(this.owner).size());
		if (WeShopAroundView.getSearchResult(this.owner) != null && WeShopAroundView.getSearchResult(this.owner).status.success) {

			if (WeShopAroundView.getSearchResult(this.owner).paging != null) {
				WeShopAroundView.setCurrentPage(this.owner, WeShopAroundView.getSearchResult(this.owner).paging.page);
				WeShopAroundView.setPageCount(this.owner, WeShopAroundView.getSearchResult(this.owner).paging.pageCount);
			}

			// Shops are appended, not replaced, so scroll paging grows the list page by page,
			// while a new city, keyword or cleared box must empty the list first, as their
			// listeners do.
			if (WeShopAroundView.getSearchResult(this.owner) != null && WeShopAroundView.getSearchResult(this.owner).shops.size() > 0)
			{
				for(int i=0; i < WeShopAroundView.getSearchResult(this.owner).shops.size(); i++)
					WeShopAroundView.getShops(this.owner).add(WeShopAroundView.getSearchResult(this.owner).shops.get(i));
			}

			//数据源是否初始化
			if (WeShopAroundView.getShopAdapter(this.owner) == null) {
				//初始化数据源
				WeShopAroundView.setShopAdapter(this.owner, 
						new ShopAroundAdapter(this.owner,WeShopAroundView.getHostActivity(this.owner), WeShopAroundView.getScrollListener(this.owner),WeShopAroundView.getShops(this.owner),WeShopAroundView.getShopList(this.owner)));
				// The adapter is built over the same list being filled here, so later pages need
				// only notifyDataSetChanged.
				WeShopAroundView.getShopList(this.owner).setAdapter(WeShopAroundView.getShopAdapter(this.owner));
			} else
				//更新数据源
				WeShopAroundView.getShopAdapter(this.owner).notifyDataSetChanged();
			
			WeShopAroundView.getHostActivity(this.owner).applyResultExtras(WeShopAroundView.getSearchResult(this.owner).extras);

		} else {

			// A null result, as left by a load that threw, shows the generic server-error string;
			// otherwise the server's own status message is shown.
			WeShopAroundView.showMessage(this.owner, WeShopAroundView.getHostActivity(this.owner), WeShopAroundView.getSearchResult(this.owner) == null
					? WeShopAroundView.getHostActivity(this.owner).getString(R.string.common_error_server) : WeShopAroundView.getSearchResult(this.owner).status.message);
		}
		// The load has ended, whatever its outcome, so scroll paging may start the next one.
		WeShopAroundView.setLoading(this.owner, false);
	}

}
