/*
 * Requests the cart's shipping fee from the server for the selected receiver's city and receiver
 * id. It posts the parsed result to the UI handler as an OrderCartShippingUpdater. Exceptions are
 * only printed, so the shown fees and total stay as they were.
 */
package unnamed;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopOrderCartView;

final class OrderCartShippingFetcher implements Runnable {

	final OrderCartReceiverResultListener listener;

	private ReceiverInfo receiverInfo;

	OrderCartShippingFetcher(OrderCartReceiverResultListener listener, ReceiverInfo receiverInfo) {
		this.listener = listener;
		this.receiverInfo = receiverInfo;
	}
	
	@Override
	public final void run() {
		try {
			// 参数定义
			BaseActivity activity = WeShopOrderCartView.getActivity(listener.cartView);
			String cartId = WeShopOrderCartView.getCartId(listener.cartView);
			// The city comes from the ReceiverInfo passed in, while the receiver id is read from
			// the view, which OrderCartReceiverResultListener set just before starting this task.
			int cityId = this.receiverInfo.cityId;
			long receiverId = WeShopOrderCartView.getReceiverId(listener.cartView);

			// 请求URL
			String url = AppConfig.getServerUrl(activity, "")
					+ "/weshop/order/WsOrderCartYunfeiCalculator." + AppConfig.pageExtension
					+ "?&cartId=" + cartId + "&cityId=" + cityId
					+ "&receiverId=" + receiverId
					+ AppConfig.getCommonParams(activity);

			ShippingFeeResult shippingFeeResult = new ShippingFeeResult(HttpClient.request(activity, url,
                    0, true, false));

			WeShopOrderCartView.getUiHandler(listener.cartView).post(new OrderCartShippingUpdater(this, shippingFeeResult));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
