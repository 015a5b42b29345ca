/*
 * Applies a price reply to the submit page. On success it stores the reply and updates the coupon
 * and extra discounts held by the page, rewriting the shown total after each update. On failure it
 * shows the status message through the host activity.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

/**
 * Runnable that applies a price refresh result to the order submit page. It reaches the page
 * through owner.listener.orderSubmitView.
 */
final class OrderSubmitUpdateTask implements Runnable {
    private RefreshPriceRunnable owner;

    private PriceResponse result;

    OrderSubmitUpdateTask(RefreshPriceRunnable owner, PriceResponse result) {
        this.owner = owner;
        this.result = result;
    }

    public final void run() {
        if (this.result.status.success) {
            WeShopOrderSubmitView.setPriceResponse(this.owner.listener.orderSubmitView, this.result);
            // Only a coupon count above 0 together with a non-empty selected value changes the
            // coupon discount; couponInfo itself must be non-null here.
            if ((this.result.couponInfo.count > 0) && (this.result.couponInfo.selected != null) && (this.result.couponInfo.selected.value != null) && (!this.result.couponInfo.selected.value.equals(""))) {
                // The order is: revert with the old stored value, store the new value, then apply
                // it. Example: with 5.0 stored and a new value of "8", revertDiscount gets 5.0 and
                // applyDiscount then gets 8.0.
                WeShopOrderSubmitView.revertDiscount(this.owner.listener.orderSubmitView, WeShopOrderSubmitView.getCouponDiscount(this.owner.listener.orderSubmitView));
                // A value that isn't a number makes Double.parseDouble throw NumberFormatException
                // here.
                WeShopOrderSubmitView.setCouponDiscount(this.owner.listener.orderSubmitView, Double.parseDouble(this.result.couponInfo.selected.value));
                WeShopOrderSubmitView.applyDiscount(this.owner.listener.orderSubmitView, WeShopOrderSubmitView.getCouponDiscount(this.owner.listener.orderSubmitView));
                // The total shows as the currency symbol plus the total formatted to two decimals;
                // for example, 42.5 shows as 42.50.
                WeShopOrderSubmitView.getTotalPriceView(this.owner.listener.orderSubmitView).setText(WeShopOrderSubmitView.getCurrencySymbol(this.owner.listener.orderSubmitView) +
                        String.format("%.2f", WeShopOrderSubmitView.
                                getTotalPrice(this.owner.listener.orderSubmitView)));
            }
            // Same revert-store-apply order as the coupon step, applied to the extra discount.
            if ((this.result.discountInfo != null) && (this.result.discountInfo.item != null) && (this.result.discountInfo.item.value != null) && (!this.result.discountInfo.item.value.equals(""))) {
                WeShopOrderSubmitView.revertDiscount(this.owner.listener.orderSubmitView, WeShopOrderSubmitView.getExtraDiscount(this.owner.listener.orderSubmitView));
                WeShopOrderSubmitView.setExtraDiscount(this.owner.listener.orderSubmitView, Double.parseDouble(this.result.discountInfo.item.value));
                WeShopOrderSubmitView.applyDiscount(this.owner.listener.orderSubmitView, WeShopOrderSubmitView.getExtraDiscount(this.owner.listener.orderSubmitView));
                WeShopOrderSubmitView.getTotalPriceView(this.owner.listener.orderSubmitView).setText(WeShopOrderSubmitView.getCurrencySymbol(this.owner.listener.orderSubmitView) +
                        String.format("%.2f", WeShopOrderSubmitView.
                                getTotalPrice(this.owner.listener.orderSubmitView)));
            }
        } else {
            WeShopOrderSubmitView.showMessage(this.owner.listener.orderSubmitView,
                    WeShopOrderSubmitView.getHostActivity(this.owner.listener.orderSubmitView),
                    this.result.status.message);
        }
    }
}
