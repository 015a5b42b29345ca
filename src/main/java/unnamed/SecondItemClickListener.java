/*
 * Runs the action of the second actionItems entry of the item detail through ActionHandler; with
 * fewer than two entries, get(1) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class SecondItemClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public SecondItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View clicked) {
		ActionHandler.handle(WeShopDetailPageView.getActivity(this.view),
				((DetailActionItem) WeShopDetailPageView.getItemDetail(this.view).actionItems.get(1)).action, null);
	}
}
