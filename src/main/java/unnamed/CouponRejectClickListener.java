/*
 * On a tap, passes the bound coupon's id to MyCouponActivity.rejectCoupon together with the
 * adapter's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.MyCouponActivity;

final class CouponRejectClickListener implements View.OnClickListener {
	/**
	 * Bound when the listener is made for its row.
	 */
	private Coupon coupon;
	private CouponAdapter adapter;

	CouponRejectClickListener(CouponAdapter adapter, Coupon coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	public final void onClick(View v) {
		MyCouponActivity.rejectCoupon(adapter.activity, coupon.id);
	}
}
