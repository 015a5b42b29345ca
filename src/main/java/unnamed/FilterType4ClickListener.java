/*
 * On click, this builds an ActionItem with action type 232 and param FilterType=4. It records 232
 * as the view's last action, then executes an OrderListTask on the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopUserInfoView;

public final class FilterType4ClickListener implements View.OnClickListener {
	public FilterType4ClickListener(WeShopUserInfoView view) {
		this.view=view;
	}
	private WeShopUserInfoView view;	
	
	@Override
	public final void onClick(View v) {
    	ActionItem item = new ActionItem();
    	item.actionType = 232;
		WeShopUserInfoView.setLastAction(view, 232);
    	item.actionParam = "FilterType=4";
		new OrderListTask(WeShopUserInfoView.getActivity(view), item, 1, null, null, null).execute();
	}
}
