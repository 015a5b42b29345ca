/*
 * On click, hands the order info's action to ActionHandler.handle with the submit view's host
 * activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

public final class OrderSubmitActionListener implements
		View.OnClickListener {
	private WeShopOrderSubmitView submitView;

	public OrderSubmitActionListener(WeShopOrderSubmitView submitView) {
		this.submitView = submitView;
	}

	@Override
	public final void onClick(View v) {
		ActionHandler.handle(
				WeShopOrderSubmitView.getHostActivity(this.submitView),
				WeShopOrderSubmitView.getOrderInfo(this.submitView).action, null);
	}
}
