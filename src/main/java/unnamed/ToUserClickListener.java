package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopFinishView;

public final class ToUserClickListener implements View.OnClickListener {
	private WeShopFinishView view;
	private long userId;

	public ToUserClickListener(WeShopFinishView view, long userId) {
		this.view = view;
		this.userId = userId;
	}

	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 240;
		// The user id is written into actionParam as given, including zero or negative values, after a
		// leading '&'.
		actionItem.actionParam = ("&toUID=" + this.userId);
		new HomePageLoadTask(WeShopFinishView.getActivity(this.view), actionItem, 0, null, null, null).execute();
	}
}
