/*
 * Caches the icon, title and validity views of a coupon_integral_item row for CouponAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.MyCouponActivity;

public final class CouponSimpleViewHolder {
	ImageView icon;
	TextView title;
	TextView validity;

	CouponSimpleViewHolder(MyCouponActivity activity) {
		super();
	}
}
