/*
 * Searches nearby shops on a worker thread. It sets the loading flag, then asks
 * ApiClient.searchShops for the current page of 10 shops for the selected city, or city id 0 when
 * none is selected, and the current keyword. It stores the result and its paging on the view, then
 * calls postLoadDone, also after an exception, with a null result.
 */
package unnamed;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopAroundView;

/**
 * 
 *周边商户查询异步请求
 *
 */

final public class ShopAroundLoadTask implements Runnable {

	private WeShopAroundView owner;
	
	public ShopAroundLoadTask(WeShopAroundView shopAroundView){
		this.owner=shopAroundView;
	}
	@Override
	public final void run() {
		// The flag is set before the request, so ShopListScrollListener starts no second load
		// while this one runs.
		WeShopAroundView.setLoading(this.owner, true);
		try{
			if (WeShopAroundView.getSelectedCity(this.owner) != null) {
				BaseActivity activity = WeShopAroundView.getHostActivity(this.owner);
				String url = WeShopAroundView.getRequestInfo(this.owner).url;
				WeShopAroundView.setSearchResult(this.owner, ApiClient.searchShops(activity,
						WeShopAroundView.getSelectedCity(this.owner).id, WeShopAroundView.getKeyword(this.owner), 
						WeShopAroundView.getCurrentPage(this.owner), 10));

			} else {

				BaseActivity activity = WeShopAroundView.getHostActivity(this.owner);
				String url = WeShopAroundView.getRequestInfo(this.owner).url;
				WeShopAroundView.setSearchResult(this.owner, ApiClient.searchShops(activity,
						0, WeShopAroundView.getKeyword(this.owner), WeShopAroundView.getCurrentPage(this.owner), 10));

			}

			// Paging is also set here, on the worker thread; a successful result without paging
			// throws at this step, and the catch turns it into a null result.
			if (WeShopAroundView.getSearchResult(this.owner).status.success) {
				WeShopAroundView.setCurrentPage(this.owner, WeShopAroundView.getSearchResult(this.owner).paging.page);
				WeShopAroundView.setPageCount(this.owner, WeShopAroundView.getSearchResult(this.owner).paging.pageCount);
			}
			
			WeShopAroundView.postLoadDone(this.owner);
		} catch (Exception e) {
			e.printStackTrace();
			// No result: ShopAroundLoadDone tells the user and ends the load.
			WeShopAroundView.setSearchResult(this.owner, null);
			WeShopAroundView.postLoadDone(this.owner);
		}
	}



}
