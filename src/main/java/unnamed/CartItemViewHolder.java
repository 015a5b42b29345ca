/*
 * Caches the views of one cart row. Delivery rows fill only titleView, priceView and commentInput,
 * and merchandise rows fill the rest, so CartListAdapter tells a recycled row's kind by which
 * field is null.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2316424.view.WeShopOrderCartView;

public final class CartItemViewHolder {
    TextView titleView;
    TextView priceView;
    TextView quantityLabel;
    EditText commentInput;
    CartCommentTextWatcher commentWatcher;
    TextView nameView;
    TextView specView;
    TextView attrView;
    TextView badgeView;
    TextView discountView;
    LinearLayout promotionLayout;
    RelativeLayout couponLayout;
    TextView promotionText;
    RelativeLayout promotionHeader;
    TextView promotionName;

    CartItemViewHolder(WeShopOrderCartView view) {
    }
}
