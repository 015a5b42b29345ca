/*
 * Builds a type 200010 action with "&shopId=" plus the shop info's shopId, for example "&shopId=8"
 * for shop 8, and runs it through ActionHandler.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class ShopIdClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public ShopIdClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View clicked) {
		ActionItem action = new ActionItem();
		action.actionType = 200010;
		action.actionParam = "&shopId=" + WeShopDetailPageView.getItemDetail(this.view).shopInfo.shopId;
		ActionHandler.handle(WeShopDetailPageView.getActivity(this.view), action, null);
	}
}
