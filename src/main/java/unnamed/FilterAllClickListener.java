/*
 * Starts OrderListTask from the finish view with an ActionItem of type 232 and parameter
 * FilterType=0. FilterNewClickListener does the same from the detail page with FilterType=3.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopFinishView;

public final class FilterAllClickListener implements View.OnClickListener {
	private WeShopFinishView view;

	public FilterAllClickListener(WeShopFinishView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 232;
		actionItem.actionParam = "FilterType=0";
		new OrderListTask(WeShopFinishView.getActivity(this.view), actionItem, 1, null, null, null).execute();
	}
}
