/*
 * Use button handler for type 1 and 3 detail coupon rows; like the redeem handler, it calls
 * acceptCoupon with the coupon's id.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.MyCouponActivity;

final class CouponUseClickListener implements View.OnClickListener {
	private Coupon coupon;
	private CouponAdapter adapter;

	CouponUseClickListener(CouponAdapter adapter, Coupon coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	public final void onClick(View v) {
		MyCouponActivity.acceptCoupon(adapter.activity, coupon.id);
	}
}
