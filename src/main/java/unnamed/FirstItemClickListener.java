/*
 * Runs the action of the first entry in the item detail's actionItems through ActionHandler; the
 * list must hold at least one entry or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class FirstItemClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public FirstItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View clicked) {
		ActionHandler.handle(WeShopDetailPageView.getActivity(this.view),
				((DetailActionItem) WeShopDetailPageView.getItemDetail(this.view).actionItems.get(0)).action, null);
	}
}
