/*
 * Started on its own thread by OrderCartReceiverClickListener. It loads the receiver address list
 * and opens BaseActivity with that list and an action of type 210, using request code 60234. The
 * progress dialog is dismissed both on success and on any exception; on an exception no screen
 * opens and the user sees no message.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopOrderCartView;

final class OrderCartReceiverFetcher implements Runnable {

	private OrderCartReceiverClickListener listener;
	
	OrderCartReceiverFetcher(OrderCartReceiverClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		try {
			AddressList receiverList = ApiClient.loadReceiverList(
					WeShopOrderCartView.getActivity(listener.cartView));

			Intent intent = new Intent(WeShopOrderCartView.getActivity(listener.cartView), BaseActivity.class);
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = 210;
			intent.putExtra("ReceiverInfo", receiverList);
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderCartView.getActivity(listener.cartView).startActivityForResult(intent,
					60234);

			WeShopOrderCartView.getProgressDialog(listener.cartView).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderCartView.getProgressDialog(listener.cartView).dismiss();
		}
	}

}
