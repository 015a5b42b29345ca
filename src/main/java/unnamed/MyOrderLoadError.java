/*
 * Runnable posted to the UI handler after loading my orders throws; it shows the exception's
 * message through the order view.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopMyOrderView;

final class MyOrderLoadError implements Runnable {

	private Exception exception;
	
	private MyOrderLoaderTask loader;
	
	MyOrderLoadError(MyOrderLoaderTask loader, Exception exception) {
		this.loader = loader;
		this.exception = exception;
	}
	
	@Override
	public final void run() {
		WeShopMyOrderView.showMessage(loader.orderView, WeShopMyOrderView.getHostActivity(loader.orderView), exception.getMessage());
	}

}
