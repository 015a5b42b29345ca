package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopFinishView;

public final class ToUserClickListener implements View.OnClickListener {
	private WeShopFinishView view;
	private long userId;

	public ToUserClickListener(WeShopFinishView paramWeShopFinishView, long paramLong) {
		this.view = paramWeShopFinishView;
		this.userId = paramLong;
	}

	public final void onClick(View paramView) {
		ActionItem localActionItem = new ActionItem();
		localActionItem.actionType = 240;
		// The user id is written into actionParam as given, including zero or negative values, after a
		// leading '&'.
		localActionItem.actionParam = ("&toUID=" + this.userId);
		new HomePageLoadTask(WeShopFinishView.getActivity(this.view), localActionItem, 0, null, null, null).execute();
	}
}
