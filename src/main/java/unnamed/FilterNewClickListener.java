package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class FilterNewClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public FilterNewClickListener(WeShopDetailPageView paramWeShopDetailPageView) {
		this.view = paramWeShopDetailPageView;
	}

	/**
	 * Same action type 232 as FilterAllClickListener, but with filter type 3.
	 */
	public final void onClick(View paramView) {
		ActionItem localActionItem = new ActionItem();
		localActionItem.actionType = 232;
		localActionItem.actionParam = "FilterType=3";
		new OrderListTask(WeShopDetailPageView.getActivity(this.view), localActionItem, 1, null, null, null)
				.execute();
	}
}
