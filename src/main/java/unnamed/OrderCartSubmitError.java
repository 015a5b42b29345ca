/*
 * Runnable posted by OrderCartSubmitWorker when the server rejects a submit. It shows the result's
 * status message through the cart view, which it reaches via the worker's submit runnable and
 * click listener.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopOrderCartView;

final class OrderCartSubmitError implements Runnable {

	private OrderCartSubmitWorker worker;
	
	private OrderSubmitResult result;
	
	OrderCartSubmitError(OrderCartSubmitWorker worker, OrderSubmitResult result) {
		this.worker = worker;
		this.result = result;
	}
	
	@Override
	public final void run() {
		WeShopOrderCartView.showMessage(worker.submitRunnable.clickListener.cartView, WeShopOrderCartView.getActivity(worker.submitRunnable.clickListener.cartView), result.status.message);
	}

}
