/*
 * Passes the item detail's own ActionItem to ActionHandler.handle with the page's activity, so
 * that ActionItem decides what the tap does.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class ShareClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public ShareClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onClick(View clicked) {
		ActionHandler.handle(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getItemDetail(this.view).actionItem,
				null);
	}
}
