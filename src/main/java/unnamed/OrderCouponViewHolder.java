/*
 * Caches the label view of one order coupon row; the view argument isn't kept.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

public final class OrderCouponViewHolder {
    TextView label;

    OrderCouponViewHolder(WeShopOrderSubmitView view) {
    }
}
