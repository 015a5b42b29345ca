/*
 * Starts OrderListTask from the detail page with a bare ActionItem of type 250 and no parameter.
 * It passes 0 where the filter listeners pass 1, and only logs an exception raised while starting.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class OrderClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public OrderClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onClick(View clicked) {
		try {
			ActionItem action = new ActionItem();
			action.actionType = 250;
			new OrderListTask(WeShopDetailPageView.getActivity(this.view), action, 0, null, null, null)
					.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
