package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class ShareClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public ShareClickListener(WeShopDetailPageView paramWeShopDetailPageView) {
		this.view = paramWeShopDetailPageView;
	}

	/**
	 * The action to run comes from the page data's actionItem, not from this listener.
	 */
	public final void onClick(View paramView) {
		ActionHandler.handle(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getItemDetail(this.view).actionItem,
				null);
	}
}
