package unnamed;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

/**
 * Runnable that applies a price refresh result to the order submit page. It reaches the page
 * through owner.parent.view.
 */
final class OrderSubmitUpdateTask implements Runnable {
    private RefreshPriceRunnable owner;

    private PriceResponse result;

    OrderSubmitUpdateTask(RefreshPriceRunnable owner, PriceResponse result) {
        this.owner = owner;
        this.result = result;
    }

    public final void run() {
        // A failed status changes no price. It only shows status.message in an error dialog.
        if (this.result.status.success) {
            WeShopOrderSubmitView.applyPriceResponse(this.owner.parent.view, this.result);
            // The coupon step runs only when at least one coupon exists and the selected one has a
            // non-empty value. Double.parseDouble throws NumberFormatException on a non-numeric
            // value.
            if ((this.result.couponInfo.count > 0) && (this.result.couponInfo.selected != null) && (this.result.couponInfo.selected.value != null) && (!this.result.couponInfo.selected.value.equals(""))) {
                // The stored coupon amount goes to revertDiscount before it is overwritten, so
                // replacing 5.00 with 8.00 leaves only 8.00 applied.
                WeShopOrderSubmitView.revertDiscount(this.owner.parent.view, WeShopOrderSubmitView.getCouponDiscount(this.owner.parent.view));
                WeShopOrderSubmitView.setCouponDiscount(this.owner.parent.view, Double.parseDouble(this.result.couponInfo.selected.value));
                WeShopOrderSubmitView.applyDiscount(this.owner.parent.view, WeShopOrderSubmitView.getCouponDiscount(this.owner.parent.view));
                // The total is formatted to two decimals after the currency symbol. For example,
                // 12.5 becomes "12.50".
                WeShopOrderSubmitView.getTotalPriceView(this.owner.parent.view).setText(WeShopOrderSubmitView.getCurrencySymbol(this.owner.parent.view) +
                        String.format("%.2f", new Object[]{Double.valueOf(WeShopOrderSubmitView.
                                getTotalPrice(this.owner.parent.view))}));
            }
            // Same revert-store-apply order as the coupon step, applied to the extra discount.
            // Only item is null-checked, not item.value.
            if ((this.result.discountInfo != null) && (this.result.discountInfo.item != null) && (!this.result.discountInfo.item.value.equals(""))) {
                WeShopOrderSubmitView.revertDiscount(this.owner.parent.view, WeShopOrderSubmitView.getExtraDiscount(this.owner.parent.view));
                WeShopOrderSubmitView.setExtraDiscount(this.owner.parent.view, Double.parseDouble(this.result.discountInfo.item.value));
                WeShopOrderSubmitView.applyDiscount(this.owner.parent.view, WeShopOrderSubmitView.getExtraDiscount(this.owner.parent.view));
                WeShopOrderSubmitView.getTotalPriceView(this.owner.parent.view).setText(WeShopOrderSubmitView.getCurrencySymbol(this.owner.parent.view) +
                        String.format("%.2f", new Object[]{Double.valueOf(WeShopOrderSubmitView.
                                getTotalPrice(this.owner.parent.view))}));
            }
        } else {
            WeShopOrderSubmitView.showError(this.owner.parent.view,
                    WeShopOrderSubmitView.getHostActivity(this.owner.parent.view),
                    this.result.status.message);
        }
    }
}
