/*
 * Caches the name TextView of one city picker row; the constructor keeps nothing.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client2316424.view.WeShopAroundView;

public final class CitySelectViewHolder {
	TextView nameText;

	public CitySelectViewHolder(WeShopAroundView shopAroundView) {
	
	}

}
