/*
 * On click, this builds an ActionItem with action type 241 and no param. It records 241 as the
 * view's last action and hands the item to ActionHandler.handle with the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopUserInfoView;

public final class RequestClickListener implements View.OnClickListener {
	public RequestClickListener(WeShopUserInfoView view) {
		this.view=view;
	}
	private WeShopUserInfoView view;

	@Override
	public final void onClick(View v) {
    	ActionItem item = new ActionItem();
    	item.actionType = 241;
		WeShopUserInfoView.setLastAction(view, 241);
    	ActionHandler.handle(WeShopUserInfoView.getActivity(view), item, null);
	}
}
