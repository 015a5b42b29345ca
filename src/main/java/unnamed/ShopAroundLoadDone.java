package unnamed;

import cn.zhui.client2316424.view.WeShopAroundView;

/**
 * Runs on the UI thread after ShopAroundLoadTask and applies its result to the list.
 */
public final class ShopAroundLoadDone implements Runnable {

	private WeShopAroundView owner;
	
	public ShopAroundLoadDone(WeShopAroundView shopAroundView){
		this.owner=shopAroundView;
	}
	
	@Override
	public final void run() {
		ApiClient.debug("AppDebug", "aroundShops.size()=" + WeShopAroundView.getShops(this.owner).size());
		if (WeShopAroundView.getSearchResult(this.owner).status.success) {

			// Paging is optional here; without it, the current page and page count keep their
			// previous values.
			if (WeShopAroundView.getSearchResult(this.owner).paging != null) {
				WeShopAroundView.setCurrentPage(this.owner, WeShopAroundView.getSearchResult(this.owner).paging.page);
				WeShopAroundView.setPageCount(this.owner, WeShopAroundView.getSearchResult(this.owner).paging.pageCount);
			}

			//数据源是否初始化
			if (WeShopAroundView.getShopAdapter(this.owner) == null) {
				//初始化数据源
				WeShopAroundView.setShopAdapter(this.owner, 
						new ShopAroundAdapter(this.owner,WeShopAroundView.getHostActivity(this.owner), WeShopAroundView.getScrollListener(this.owner),WeShopAroundView.getShops(this.owner),WeShopAroundView.getShopList(this.owner)));
				WeShopAroundView.getShopList(this.owner).setAdapter(WeShopAroundView.getShopAdapter(this.owner));
			} else
				//更新数据源
				WeShopAroundView.getShopAdapter(this.owner).notifyDataSetChanged();
			
			WeShopAroundView.getHostActivity(this.owner).applyResultExtras(WeShopAroundView.getSearchResult(this.owner).extras);
			// The loading flag is cleared only on success; after a failure it stays set, and
			// scroll paging stays blocked.
			WeShopAroundView.setLoading(this.owner, false);

		} else {

			WeShopAroundView.showMessage(this.owner, WeShopAroundView.getHostActivity(this.owner), WeShopAroundView.getSearchResult(this.owner).status.message);
		}
	}

}
