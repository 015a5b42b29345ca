/*
 * Runs the third actionItems entry's action through ActionHandler with the page's activity; the
 * list needs at least three entries for get(2).
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class ThirdItemClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public ThirdItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View clicked) {
		ActionHandler.handle(WeShopDetailPageView.getActivity(this.view),
				((DetailActionItem) WeShopDetailPageView.getItemDetail(this.view).actionItems.get(2)).action, null);
	}
}
