package unnamed;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopShopHomeView;

import java.net.URLEncoder;

/**
 * Fetches one page of shop items off the UI thread. It stores the results on the view and posts
 * the UI updates to the view's handler.
 */
public final class ShopItemsLoadTask implements Runnable {
	final WeShopShopHomeView view;
	
	private long categoryId;
	private String tag;
	private String keywords;

	public ShopItemsLoadTask(WeShopShopHomeView view, long categoryId, String tag, String keywords) {
		this.view = view;
		this.categoryId = categoryId;
		this.tag = tag;
		this.keywords = keywords;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopShopHomeView.getActivity(view);
			// The query carries the search params, category, tag, URL-encoded keywords and page
			// number. The page size is fixed at 20.
			String url = AppConfig.getServerUrl(activity, "") + "/weshop/shop/WsSearchItems." + AppConfig.pageExtension + "?"
			+ WeShopShopHomeView.getSearchParams(view).query + "&cid="
			+ categoryId + "&tag=" + tag + "&keywords=" + URLEncoder.encode(keywords)
			+ "&CurrentPage=" + WeShopShopHomeView.getCurrentPage(view) + "&PageSize=20" +
	        AppConfig.getCommonParams(activity);
			ItemsResponse result = new ItemsResponse(HttpClient.request(activity, url, 0, true, false));		
			if(result.status.success) {
				// New items are always appended to the accumulated list, even on a first-page
				// load.
				WeShopShopHomeView.getItems(view).addAll(result.items);
			    // When loading more, the display list is rebuilt from all accumulated items.
			    // Otherwise it is built from this page's items only.
			    if(WeShopShopHomeView.isLoadingMore(view)) {
			    	WeShopShopHomeView.setDisplayItems(view, WeShopShopHomeView.buildDisplayItems(view, WeShopShopHomeView.getItems(view)));
			    	WeShopShopHomeView.setLoadingMore(view, false);
			    } else {
			    	WeShopShopHomeView.setDisplayItems(view, WeShopShopHomeView.buildDisplayItems(view, result.items));
			    }
				WeShopShopHomeView.setTotalPages(view, result.paging.totalPages);
				WeShopShopHomeView.setTotalCount(view, result.paging.totalCount);
				// isLastPage becomes true only when the current page equals the total page count,
				// e.g. page 3 of 3. Any other page gives false.
				if(WeShopShopHomeView.getCurrentPage(view) == WeShopShopHomeView.getTotalPages(view)) {
					WeShopShopHomeView.getListWidget(view).isLastPage = true;
				} else {
					WeShopShopHomeView.getListWidget(view).isLastPage = false;
				}
				// Loading-more is cleared after every successful page, whichever branch ran above.
				WeShopShopHomeView.setLoadingMore(view, false);
				WeShopShopHomeView.getHandler(view).post(new ShopItemsLoadedTask(this));
			} else {					
				// A failed further page is asked for again next time.
				if(WeShopShopHomeView.isLoadingMore(view)) WeShopShopHomeView.setCurrentPage(view, WeShopShopHomeView.getCurrentPage(view) - 1);
				WeShopShopHomeView.setLoadingMore(view, false);
				WeShopShopHomeView.getHandler(view).post(new ShopItemsErrorTask(this, result));
			}
		}
		catch(Exception exception){
			// On any exception the loading dialog is closed and the failure shown, and a failed further
			// page is asked for again next time; the list keeps its previous contents.
			if(WeShopShopHomeView.isLoadingMore(view)) WeShopShopHomeView.setCurrentPage(view, WeShopShopHomeView.getCurrentPage(view) - 1);
			WeShopShopHomeView.setLoadingMore(view, false);
			WeShopShopHomeView.getHandler(view).post(new DismissProgressTask(this));
			exception.printStackTrace();
		}
	}
}
