/*
 * Caches the photo, name, hours, address and discount badge views of one nearby-shop row; the
 * constructor keeps nothing.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client2316424.component.RoundImageView;
import cn.zhui.client2316424.view.WeShopAroundView;

public final class ShopAroundViewHolder {
	RoundImageView photo;
	TextView nameText;
	TextView hoursText;
	TextView addressText;
	TextView discountBadge; 
	
	public ShopAroundViewHolder(WeShopAroundView shopAroundView) {
		
	}

}
