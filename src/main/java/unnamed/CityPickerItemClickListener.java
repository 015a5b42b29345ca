/*
 * Reacts to a tap in the city picker: it stores the tapped city on the shop-around view, closes
 * the picker popup, resets paging to page 1, empties the shop list and shows the city's name. It
 * then starts the shop search on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2316424.view.WeShopAroundView;

public final class CityPickerItemClickListener implements AdapterView.OnItemClickListener {

	private WeShopAroundView owner;
	
	public CityPickerItemClickListener(WeShopAroundView shopAroundView){
		this.owner=shopAroundView;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		WeShopAroundView.setSelectedCity(this.owner, (CityItem) WeShopAroundView.getCities(this.owner).get(position));
		
		//隐藏菜单
        WeShopAroundView.getCityPopup().dismiss();
        
		// Page and list are reset before the thread starts, so the new city's search begins at the
		// first page instead of adding to the old city's shops.
		WeShopAroundView.setCurrentPage(this.owner, 1);
		WeShopAroundView.getShops(this.owner).clear();
			
		//显示城市名
		WeShopAroundView.getCityText(this.owner).setText(WeShopAroundView.getSelectedCity(this.owner).name);
		//执行商户搜索
		new Thread(WeShopAroundView.getLoadTask(this.owner)).start();
		
	}

}
