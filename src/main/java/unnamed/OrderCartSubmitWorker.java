/*
 * Builds and sends the order submit request for the cart, then routes either to payment or to the
 * success screen. Seller comments and selected coupons are first turned into query fragments held
 * in the cart view. These are joined with the cart id, receiver id and order identity into the
 * submit URL. On success the activity result is set to 10009. Then either WeShopPayActivity opens
 * with the trade ids and pay types, or BaseActivity opens with action type 200003 and buyok set. A
 * failed status posts OrderCartSubmitError.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.WeShopPayActivity;
import cn.zhui.client2316424.view.WeShopOrderCartView;

import java.net.URLEncoder;

/**
 * 完成提交操作
 */
final class OrderCartSubmitWorker implements Runnable {

	/**
	 * This is the path back to the cart view: this runnable, then its click listener, then
	 * cartView.
	 */
	final OrderCartSubmitRunnable submitRunnable;
	
	OrderCartSubmitWorker(OrderCartSubmitRunnable submitRunnable) {
		this.submitRunnable = submitRunnable;
	}
	
	@Override
	public final void run() {
		try {
			// A retry after a failed submit starts from empty parameters.
			WeShopOrderCartView.clearSubmitParams(submitRunnable.clickListener.cartView);
			// Comments with no text are skipped. Each other comment becomes
			// "&sellerComment_<shopId>=<encoded text>", for example "&sellerComment_2=a+b" for
			// "a b".
			for (int i = 0; i < submitRunnable.clickListener.cartView.sellerComments.size(); i++) {
				if (!((SellerCommentItem) submitRunnable.clickListener.cartView.sellerComments.get(i)).text.equals("")) {
					WeShopOrderCartView.appendComments(submitRunnable.clickListener.cartView, 
							"&sellerComment_" + 
							((SellerCommentItem) submitRunnable.clickListener.cartView.sellerComments.get(i)).shopId + "="
							+ URLEncoder.encode(((SellerCommentItem) submitRunnable.clickListener.cartView.sellerComments.get(i)).text));
				}
			}
			
			// 优惠券
			for (int j = 0; j < submitRunnable.clickListener.cartView.coupons.size(); j++) {
				// Only coupons that are selected and have a couponId other than -1 are sent, one
				// fragment per coupon keyed by shop id; for example, shop 3 with coupon 12 gives a
				// fragment ending in "_3=12".
				if (((CouponItem) submitRunnable.clickListener.cartView.coupons.get(j)).selected 
						&& ((CouponItem) submitRunnable.clickListener.cartView.coupons.get(j)).couponId != -1) {
					WeShopOrderCartView.appendCouponIds(submitRunnable.clickListener.cartView, "&counponId_" 
							+ ((CouponItem) submitRunnable.clickListener.cartView.coupons.get(j)).shopId + "="
							+ ((CouponItem) submitRunnable.clickListener.cartView.coupons.get(j)).couponId);
				}
			}

			//请求服务器
			BaseActivity activity = WeShopOrderCartView.getActivity(submitRunnable.clickListener.cartView);
			String cartId = WeShopOrderCartView.getCartId(submitRunnable.clickListener.cartView);
			String comments = WeShopOrderCartView.getComments(submitRunnable.clickListener.cartView);
			String couponIds = WeShopOrderCartView.getCouponIds(submitRunnable.clickListener.cartView);
			long receiverId = WeShopOrderCartView.getReceiverId(submitRunnable.clickListener.cartView);
			String orderIdentity = WeShopOrderCartView.getCartInfo(submitRunnable.clickListener.cartView).orderIdentity;
			
			// Each comment and coupon fragment begins with "&", so they join the query directly
			// after CartID.
			String url = AppConfig.getServerUrl(activity, "")
					+ "/weshop/order/WsOrderCartSubmit." + AppConfig.pageExtension
					+ "?CartID=" + cartId + comments + couponIds 
					+ "&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity
					+ AppConfig.getCommonParams(activity);
			
			OrderSubmitResult submitResult = new OrderSubmitResult(HttpClient.request(activity, 
					url, 0, true, false));
			
			// The dialog is closed before the result is examined, so it closes on both a
			// successful and a failed status.
			WeShopOrderCartView.getProgressDialog(submitRunnable.clickListener.cartView).dismiss();
			if (submitResult.status.success) {
				Intent intent = new Intent();
				// The result is set on the cart's activity, with an empty intent, before the next
				// screen starts.
				WeShopOrderCartView.getActivity(submitRunnable.clickListener.cartView).setResult(10009, intent);
				
				if (submitResult.needPay) {
					intent = new Intent(WeShopOrderCartView.getActivity(submitRunnable.clickListener.cartView), WeShopPayActivity.class);
					intent.putExtra("TIDs", submitResult.tradeIds);
					intent.putExtra("PayTypeList", submitResult.payTypes);
					WeShopOrderCartView.getActivity(submitRunnable.clickListener.cartView).startActivityForResult(intent, 60234);
				}
				else{
					intent = new Intent(WeShopOrderCartView.getActivity(submitRunnable.clickListener.cartView),BaseActivity.class);
					ActionItem actionItem = new ActionItem();
					actionItem.actionType = 200003;
					intent.putExtra("buyok", true);
					intent.putExtra("ActionItem", actionItem);
					WeShopOrderCartView.getActivity(submitRunnable.clickListener.cartView).startActivityForResult(intent, 60234);
				}
			} else {
				WeShopOrderCartView.getUiHandler(submitRunnable.clickListener.cartView).post(new OrderCartSubmitError(this, submitResult));
			}
		} catch (Exception e) {
			// Exceptions close the dialog and tell the user on the UI thread.
			WeShopOrderCartView.getProgressDialog(submitRunnable.clickListener.cartView).dismiss();
			e.printStackTrace();
			// The network failure message is posted to the UI handler rather than shown directly
			// from this method.
			WeShopOrderCartView.getUiHandler(submitRunnable.clickListener.cartView).post(new Runnable() {
				public void run() {
					WeShopOrderCartView.showMessage(submitRunnable.clickListener.cartView, WeShopOrderCartView.getActivity(submitRunnable.clickListener.cartView), WeShopOrderCartView.getActivity(submitRunnable.clickListener.cartView).getString(R.string.network_failure));
				}
			});
		}
	}

}
