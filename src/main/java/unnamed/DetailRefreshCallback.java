package unnamed;

import cn.zhui.client2316424.view.WeiboDetailPageView;

public final class DetailRefreshCallback implements ActionCallback {
	public DetailRefreshCallback(WeiboDetailPageView view) {
		this.view=view;
	}
	private WeiboDetailPageView view;

	@Override
	public final void loadData() {
    	// On refresh, hands the view's current a() result to b()'s a().
    	WeiboDetailPageView.b(view).a(WeiboDetailPageView.a(view));
	}
}
