/*
 * Caches the views of a coupon_item summary row for CouponAdapter; the activity argument is
 * ignored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.MyCouponActivity;

public final class CouponViewHolder {
	TextView amount;
	TextView count;
	ImageView icon;
	TextView title;
	TextView validity;

	CouponViewHolder(MyCouponActivity activity) {
		super();
	}
}
