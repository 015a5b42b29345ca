/*
 * Holds an order view and forwards setOrder to its showOrder, so the given order group is
 * displayed.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopMyOrderView;

public class WeShopOrderHelper {

	public final WeShopMyOrderView orderView;

	public WeShopOrderHelper(final WeShopMyOrderView view) {
		orderView = view;
	}

	public void setOrder(final OrderGroup order) {
		orderView.showOrder(order);
	}

}
