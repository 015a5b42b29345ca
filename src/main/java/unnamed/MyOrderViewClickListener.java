/*
 * Click handler that brings the main activity to the front. CLEAR_TOP together with SINGLE_TOP
 * finishes the activities above an existing main instance and reuses it instead of creating a new
 * one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.main;
import cn.zhui.client2316424.view.WeShopMyOrderView;

/**
 * 我的订单
 * 
 *
 */
public final class MyOrderViewClickListener implements View.OnClickListener {

	private WeShopMyOrderView orderView;
	
	public MyOrderViewClickListener(WeShopMyOrderView view) {
		this.orderView = view;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopMyOrderView.getHostActivity(orderView), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopMyOrderView.getHostActivity(orderView).startActivity(intent);
	}

}
