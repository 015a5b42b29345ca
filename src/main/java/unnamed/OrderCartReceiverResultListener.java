/*
 * Handles the result of the receiver screens opened with request code 60234. For result codes
 * 10002 or 10003, it reads the chosen ReceiverInfo from the intent and shows it in place of the
 * add-receiver prompt. It stores the receiver and its id in the cart. When that id differs from
 * the one the last shipping fee was calculated for, it starts OrderCartShippingFetcher on a new
 * thread.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopOrderCartView;

public final class OrderCartReceiverResultListener implements ActivityResultListener {

	final WeShopOrderCartView cartView;

	public OrderCartReceiverResultListener(WeShopOrderCartView view) {
		this.cartView = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234) {
			if (resultCode == 10002 || resultCode == 10003) {
				ReceiverInfo receiverInfo = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");

				if (receiverInfo != null) {
					WeShopOrderCartView.getReceiverNameView(cartView).setVisibility(View.VISIBLE);
					WeShopOrderCartView.getReceiverAddressView(cartView).setVisibility(View.VISIBLE);
					WeShopOrderCartView.getAddReceiverView(cartView).setVisibility(View.GONE);

					String receiver = WeShopOrderCartView.getActivity(cartView).getResources().getString(R.string.weshop_receiver_add_receiver);

					// The mobile number takes precedence over the phone number; when both are
					// empty, the name line keeps its previous text.
					if (!receiverInfo.mobileNumber.equals(""))
						WeShopOrderCartView.getReceiverNameView(cartView).setText(receiver + " " + receiverInfo.receiverName + "  "
								+ receiverInfo.mobileNumber);
					else if (!receiverInfo.phoneNumber.equals(""))
						WeShopOrderCartView.getReceiverNameView(cartView).setText(receiver + " " + receiverInfo.receiverName + "  "
								+ receiverInfo.phoneNumber);

					WeShopOrderCartView.getReceiverAddressView(cartView).setText(receiverInfo.address);
					WeShopOrderCartView.setReceiverId(cartView, receiverInfo.id);
					WeShopOrderCartView.getCartInfo(cartView).receiver = receiverInfo;
					WeShopOrderCartView.getCartInfo(cartView).hasReceiver = true;

					// 收货人变更时重新计算运费
					if (WeShopOrderCartView.getFeeReceiverId(cartView) != receiverInfo.id) {
						// The id is recorded before the fetch starts, so picking the same receiver
						// again does not start a second request.
						WeShopOrderCartView.setFeeReceiverId(cartView, receiverInfo.id);
						new Thread(new OrderCartShippingFetcher(this, receiverInfo)).start();
					}
				}
			}
		}
	}

}
