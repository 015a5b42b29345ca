/*
 * Runnable posted to the UI handler when the my-orders request returns a failed status; it shows
 * that status's message.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopMyOrderView;

final class MyOrderLoadFailure implements Runnable {

	private MyOrderLoaderTask loader;
	
	MyOrderLoadFailure(MyOrderLoaderTask loader) {
		this.loader = loader;
	}
	
	@Override
	public final void run() {
		WeShopMyOrderView.showMessage(loader.orderView, WeShopMyOrderView.getHostActivity(loader.orderView),
                WeShopMyOrderView.getOrderResult(loader.orderView).status.message);
	}

}
