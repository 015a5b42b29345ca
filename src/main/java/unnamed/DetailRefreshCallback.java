package unnamed;

import cn.zhui.client2316424.view.WeiboDetailPageView;

public final class DetailRefreshCallback implements ActionCallback {
	public DetailRefreshCallback(WeiboDetailPageView view) {
		this.view=view;
	}
	private WeiboDetailPageView view;

	@Override
	public final void loadData() {
    	// Shows the info of the content the view holds.
    	WeiboDetailPageView.getActivity(view).showContentInfo(WeiboDetailPageView.getDetail(view));
	}
}
