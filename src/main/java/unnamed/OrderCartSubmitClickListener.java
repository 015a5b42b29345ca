/*
 * Submit button handler. With a receiver set in the cart info, it shows the progress dialog and
 * posts OrderCartSubmitRunnable to the UI handler. Otherwise it shows a prompt asking for an
 * address and submits nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopOrderCartView;

/**
 * 点击提交按钮后的动作
 * 已填写收货地址则提交订单，否则提示填写收货地址
 */
public final class OrderCartSubmitClickListener implements View.OnClickListener {

	final WeShopOrderCartView cartView;
	
	public OrderCartSubmitClickListener(WeShopOrderCartView view) {
		this.cartView = view;
	}
	
	@Override
	public final void onClick(View v) {
		if (WeShopOrderCartView.getCartInfo(cartView).receiver != null) {
			WeShopOrderCartView.getProgressDialog(cartView).show();
			WeShopOrderCartView.getUiHandler(cartView).post(new OrderCartSubmitRunnable(this));
		} else {
			WeShopOrderCartView.showMessage(cartView, WeShopOrderCartView.getActivity(cartView), "请填写收货地址！");
		}
	}

}
