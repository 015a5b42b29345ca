/*
 * Runs on a worker thread to add the detail page's chosen item, sku and quantity to the cart over
 * HTTP, then passes the outcome to the page's UI handler. A successful reply with a positive count
 * posts CartAddSuccessRunnable, a failed status posts CartAddFailRunnable, and an exception posts
 * CartErrorRunnable after closing the loading dialog that ExpandClickListener showed before
 * starting this thread.
 */
package unnamed;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopDetailPageView;

final class AddCartRunnable implements Runnable {
	final ExpandClickListener listener;

	AddCartRunnable(ExpandClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			BaseActivity activity = WeShopDetailPageView.getActivity(this.listener.pageView);
			long itemId = WeShopDetailPageView.getItemId(this.listener.pageView);
			long skuId = WeShopDetailPageView.getSkuId(this.listener.pageView);
			int quantity = WeShopDetailPageView.getQuantityPicker(this.listener.pageView).getValue();

			String url = AppConfig.getServerUrl(activity, "") + "/weshop/order/WsShopCartAdd." + AppConfig.pageExtension
					+ "?ItemID=" + itemId
					+ "&SkuId=" + skuId
					+ "&Num=" + quantity
					+ AppConfig.getCommonParams(activity);
			CartAddResult response = new CartAddResult(HttpClient.request(activity, url, 0, true, false));

			if (response.status.success) {
				// A successful reply with a count of zero or less posts nothing; the dialog is
				// still dismissed below.
				if (response.count > 0) {
					WeShopDetailPageView.getUiHandler(this.listener.pageView)
							.post(new CartAddSuccessRunnable(this, response));
				}
			} else {
				WeShopDetailPageView.getUiHandler(this.listener.pageView).post(new CartAddFailRunnable(this, response));
			}
			WeShopDetailPageView.getLoadingDialog(this.listener.pageView).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopDetailPageView.getLoadingDialog(this.listener.pageView).dismiss();
			WeShopDetailPageView.getUiHandler(this.listener.pageView)
					.post(new CartErrorRunnable(this, e));
		}
	}
}
