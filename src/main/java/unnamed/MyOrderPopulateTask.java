/*
 * Adds a loaded page of order groups to the view's accumulated order list and refreshes the list
 * on screen. Page 1 builds a new adapter over that list and sets it on the list view. Later pages
 * point the existing adapter at the list and notify it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopMyOrderView;

import java.util.ArrayList;

/**
 * 装载我的订单列表
 * 
 *
 */
public final class MyOrderPopulateTask implements Runnable {

	private WeShopMyOrderView orderView;
	
	public MyOrderPopulateTask(WeShopMyOrderView view) {
		this.orderView = view;
	}

	@Override
	public final void run() {
		WeShopMyOrderView.getLoadingView(orderView).setVisibility(View.GONE);

		// An empty page leaves the list and adapter untouched but still hides the loading view and
		// clears the loading flag below.
		if (WeShopMyOrderView.getOrderResult(orderView).orders.size() > 0) {
			for (OrderGroup order : (ArrayList<OrderGroup>) WeShopMyOrderView.getOrderResult(orderView).orders)
				WeShopMyOrderView.getOrderList(orderView).add(order);

			if (WeShopMyOrderView.getPageIndex(orderView) > 1) {
				WeShopMyOrderView.getOrderAdapter(orderView).items = WeShopMyOrderView.getOrderList(orderView);
				WeShopMyOrderView.getOrderAdapter(orderView).notifyDataSetChanged();
			} else {
				WeShopMyOrderView.setOrderAdapter(orderView, new MyOrderListAdapter(orderView, WeShopMyOrderView.getHostActivity(orderView), WeShopMyOrderView.getAdapterConfig(orderView), WeShopMyOrderView.getOrderList(orderView)));
				WeShopMyOrderView.getListView(orderView).setAdapter(WeShopMyOrderView.getOrderAdapter(orderView));
			}
		}
		WeShopMyOrderView.setLoading(orderView, false);
	}

}
