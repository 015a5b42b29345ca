/*
 * Click handler that builds a type 200009 action for the shop info's buyerId and passes it to
 * ActionHandler with the detail page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class BuyerProfileClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public BuyerProfileClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View clicked) {
		ActionItem action = new ActionItem();
		action.actionType = 200009;
		// A buyerId of 57 gives the parameter "&hpUid=57".
		action.actionParam = "&hpUid=" + WeShopDetailPageView.getItemDetail(this.view).shopInfo.buyerId;
		ActionHandler.handle(WeShopDetailPageView.getActivity(this.view), action, null);
	}
}
