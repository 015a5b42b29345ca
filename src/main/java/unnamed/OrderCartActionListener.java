/*
 * Click handler that passes the cart info's action to ActionHandler.handle with the cart view's
 * activity, so that action decides what happens.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopOrderCartView;

/**
 * 执行购物车信息中定义的动作
 */
public final class OrderCartActionListener implements View.OnClickListener {

	private WeShopOrderCartView cartView;
	
	public OrderCartActionListener(WeShopOrderCartView view) {
		this.cartView = view;
	}
	
	@Override
	public final void onClick(View v) {
		ActionHandler.handle(WeShopOrderCartView.getActivity(cartView), 
				WeShopOrderCartView.getCartInfo(cartView).action, null);
	}

}
