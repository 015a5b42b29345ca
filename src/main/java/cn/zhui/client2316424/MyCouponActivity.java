package cn.zhui.client2316424;

import android.app.Activity;

/**
 * The user's coupons, opened from the options list's "My coupons" row (written by the coupons
 * issue; only the class the row opens is here).
 */
public class MyCouponActivity extends Activity {
}
