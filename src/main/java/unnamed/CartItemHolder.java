/*
 * Plain holder for the views of one cart list row; the constructor ignores the cart view it gets
 * and leaves every field null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.view.WeShopCartView;

/**
 * WeShopCartView列表项的ViewHolder
 */

public final class CartItemHolder {
	
	ImageView thumbnail;
	TextView nameText;
	TextView subtitleText;
	TextView priceText;
	ImageView badge;
	LinearLayout topRow;
	LinearLayout bottomRow;
	TextView countText;
	TextView dateText;
	TextView stockText;
	TextView statusText;

	CartItemHolder(WeShopCartView cartView) {
	}

}
