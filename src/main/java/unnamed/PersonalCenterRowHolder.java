/*
 * Plain holder for one personal-centre row: two icons, four text views and two layouts, all
 * package-visible and null until assigned; the constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

public final class PersonalCenterRowHolder {

	ImageView iconLeft;
	ImageView iconRight;
	TextView titleText;
	TextView subtitleText;
	TextView valueText;
	TextView countText;
	LinearLayout menuLayout;
	LinearLayout footerLayout;

	PersonalCenterRowHolder(WeShopPersonalCenterView view) {
	}
}
