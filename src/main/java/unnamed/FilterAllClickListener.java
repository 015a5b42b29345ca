package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopFinishView;

public final class FilterAllClickListener implements View.OnClickListener {
	private WeShopFinishView view;

	public FilterAllClickListener(WeShopFinishView paramWeShopFinishView) {
		this.view = paramWeShopFinishView;
	}

	/**
	 * Opens the list through action type 232 with filter type 0. FilterNewClickListener uses the
	 * same action with filter type 3.
	 */
	public final void onClick(View paramView) {
		ActionItem localActionItem = new ActionItem();
		localActionItem.actionType = 232;
		localActionItem.actionParam = "FilterType=0";
		new OrderListTask(WeShopFinishView.getActivity(this.view), localActionItem, 1, null, null, null).execute();
	}
}
