/*
 * Opens the detail of a tapped nearby shop. It builds an action of type 281 and runs
 * AroundShopDetailTask with the id of the shop at the tapped position in the shared shop list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2316424.view.WeShopAroundView;

public final class ShopAroundItemClickListener implements
		AdapterView.OnItemClickListener {

	private WeShopAroundView owner;
	
	public ShopAroundItemClickListener(WeShopAroundView shopAroundView){
		this.owner=shopAroundView;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		ActionItem action  = new ActionItem();
		action.actionType=281;
		new AroundShopDetailTask(WeShopAroundView.getHostActivity(this.owner), action, 1, WeShopAroundView.getShops(this.owner).get(position).id, null, null, null).execute();
	}

}
