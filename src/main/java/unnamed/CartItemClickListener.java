/*
 * Click handler for a cart item's coupon row. It opens the coupon dialog for the item's promotion
 * group and passes the group id along with that group's promotions and coupons from the cart
 * view's maps.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopOrderCartView;

final class CartItemClickListener implements View.OnClickListener {
    private CartListAdapter adapter;

    private CartItem item;

    CartItemClickListener(CartListAdapter adapter, CartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        WeShopOrderCartView.showCouponDialog(this.adapter.view,
                this.item.promotionGroupId,
                this.adapter.view.promotionGroups.get(this.item.promotionGroupId),
                this.adapter.view.couponGroups.get(this.item.promotionGroupId));
    }
}
