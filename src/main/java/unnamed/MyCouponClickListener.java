/*
 * A click starts MyCouponActivity from the adapter's activity with an explicit intent carrying no
 * extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.MyCouponActivity;

/**
 * The "My coupons" row: opens the user's coupons.
 */
final class MyCouponClickListener implements View.OnClickListener {
    private OptionListAdapter adapter;

    MyCouponClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        // adapter.activity is read at click time, not at construction.
        adapter.activity.startActivity(new Intent(adapter.activity, MyCouponActivity.class));
    }
}
