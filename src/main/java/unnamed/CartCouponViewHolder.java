/*
 * Caches the label view of one coupon row for reuse.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client2316424.view.WeShopOrderCartView;

public final class CartCouponViewHolder {
    TextView label;

    CartCouponViewHolder(WeShopOrderCartView view) {
    }
}
