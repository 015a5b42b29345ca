/*
 * Starts OrderListTask from the detail page with an ActionItem of type 232 and FilterType=3. It
 * differs from FilterAllClickListener only in the source view and the filter value.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class FilterNewClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public FilterNewClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onClick(View clicked) {
		ActionItem action = new ActionItem();
		action.actionType = 232;
		action.actionParam = "FilterType=3";
		new OrderListTask(WeShopDetailPageView.getActivity(this.view), action, 1, null, null, null)
				.execute();
	}
}
