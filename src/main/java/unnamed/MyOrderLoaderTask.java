/*
 * Loads one page of the user's orders and reports the outcome. It raises the view's loading flag,
 * requests the current page index with a page size of 20 for the host activity's user, and stores
 * the result in the view. A failed status posts MyOrderLoadFailure and success calls
 * onOrdersLoaded. An exception clears the loading flag and posts MyOrderLoadError.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopMyOrderView;

public final class MyOrderLoaderTask implements Runnable {

	final WeShopMyOrderView orderView;
	
	public MyOrderLoaderTask(WeShopMyOrderView view) {
		this.orderView = view;
	}
	
	@Override
	public final void run() {
		WeShopMyOrderView.setLoading(orderView, true);
		try {
			WeShopMyOrderView.setOrderResult(orderView, ApiClient.loadMyOrders(WeShopMyOrderView.getHostActivity(orderView),
					WeShopMyOrderView.getHostActivity(orderView).userInfo.userId, 
                    20, WeShopMyOrderView.getPageIndex(orderView)));
			if (!WeShopMyOrderView.getOrderResult(orderView).status.success) {
				WeShopMyOrderView.getUiHandler(orderView).post(new MyOrderLoadFailure(this));
			} else {
				WeShopMyOrderView.onOrdersLoaded(orderView);
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopMyOrderView.setLoading(orderView, false);
			WeShopMyOrderView.getUiHandler(orderView).post(new MyOrderLoadError(this, e));
		}
	}

}
