/*
 * Holds the views of a coupon_withdetail_item row so CouponAdapter can rebind them without
 * repeated lookups; the activity argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.MyCouponActivity;

public final class CouponDetailViewHolder {
	TextView amount;
	TextView cancelButton;
	TextView count;
	TextView detail;
	ImageView icon;
	TextView title;
	TextView useButton;
	TextView note;

	CouponDetailViewHolder(MyCouponActivity activity) {
		super();
	}
}
