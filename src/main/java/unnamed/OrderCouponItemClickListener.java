/*
 * Applies the coupon the user picked in the coupon list dialog to the order-submit view. The list
 * position indexes the order's coupons. Type 1 and type 3 show the coupon's benefit, hide the
 * discount row and set couponId, while type 0 clears the coupon, shows the discount again and sets
 * couponId to -1. Each of these branches recomputes the total from the unit price string, buyCount
 * and shipping fee, and then the dialog closes and the total is shown. Any other type changes
 * nothing but still closes the dialog and shows the previous total again.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

/**
 * 优惠券
 *
 */
public final class OrderCouponItemClickListener implements AdapterView.OnItemClickListener
{
    public OrderCouponItemClickListener(WeShopOrderSubmitView weShopOrderSubmitView, Dialog dialog)
    {
        orderSubmitView = weShopOrderSubmitView;
        this.dialog = dialog;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Prices, conditions and benefits are decimal strings parsed on each use, so a non-numeric
        // string throws NumberFormatException.
        if (((Coupon) WeShopOrderSubmitView.getOrderInfo(orderSubmitView).coupons.get(position)).type == 1)
        {
            WeShopOrderSubmitView.getCouponView(orderSubmitView).setText(((Coupon) WeShopOrderSubmitView.getOrderInfo(orderSubmitView).coupons.get(position)).benefit.value + WeShopOrderSubmitView.getHostActivity(orderSubmitView).getResources().getString(R.string.cart_applied_coupon_off_all));
            WeShopOrderSubmitView.getDiscountView(orderSubmitView).setVisibility(View.GONE);
            // Type 1 applies only when the subtotal is strictly above the coupon's condition. With
            // price 10.00 × 3 = 30, condition 20, benefit 5 and shipping 6, the total is 30 - 5 +
            // 6 = 31. A subtotal of exactly 20 keeps the full price plus shipping.
            if ((Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(orderSubmitView).price.value) * WeShopOrderSubmitView.getSkuInfo(orderSubmitView).buyCount) > Double.parseDouble(((Coupon) WeShopOrderSubmitView.getOrderInfo(orderSubmitView).coupons.get(position)).condition.value))
                WeShopOrderSubmitView.setTotalPrice(orderSubmitView, ((Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(orderSubmitView).price.value) * WeShopOrderSubmitView.getSkuInfo(orderSubmitView).buyCount - Double.parseDouble(((Coupon) WeShopOrderSubmitView.getOrderInfo(orderSubmitView).coupons.get(position)).benefit.value)) + WeShopOrderSubmitView.getShippingFee(orderSubmitView)));
            else
                WeShopOrderSubmitView.setTotalPrice(orderSubmitView, ((Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(orderSubmitView).price.value) * WeShopOrderSubmitView.getSkuInfo(orderSubmitView).buyCount) + WeShopOrderSubmitView.getShippingFee(orderSubmitView)));
            WeShopOrderSubmitView.setCouponId(orderSubmitView, ((Coupon) WeShopOrderSubmitView.getOrderInfo(orderSubmitView).coupons.get(position)).id);
        } else if (((Coupon) WeShopOrderSubmitView.getOrderInfo(orderSubmitView).coupons.get(position)).type == 3)
        {
            WeShopOrderSubmitView.getCouponView(orderSubmitView).setText(((Coupon) WeShopOrderSubmitView.getOrderInfo(orderSubmitView).coupons.get(position)).benefit.value + WeShopOrderSubmitView.getHostActivity(orderSubmitView).getResources().getString(R.string.cart_applied_coupon_price_all));
            WeShopOrderSubmitView.getDiscountView(orderSubmitView).setVisibility(View.GONE);
            WeShopOrderSubmitView.setCouponId(orderSubmitView, ((Coupon) WeShopOrderSubmitView.getOrderInfo(orderSubmitView).coupons.get(position)).id);
            // Type 3 has no condition, and a benefit larger than subtotal plus shipping floors the
            // total at 0. For example, benefit 50 against 30 + 6 gives 0, while benefit 10 gives
            // 30 - 10 + 6 = 26.
            if (Double.parseDouble(((Coupon) WeShopOrderSubmitView.getOrderInfo(orderSubmitView).coupons.get(position)).benefit.value) > (Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(orderSubmitView).price.value) * WeShopOrderSubmitView.getSkuInfo(orderSubmitView).buyCount + WeShopOrderSubmitView.getShippingFee(orderSubmitView)))
                WeShopOrderSubmitView.setTotalPrice(orderSubmitView, 0D);
            else
                WeShopOrderSubmitView.setTotalPrice(orderSubmitView, Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(orderSubmitView).price.value) * WeShopOrderSubmitView.getSkuInfo(orderSubmitView).buyCount - Double.parseDouble(((Coupon) WeShopOrderSubmitView.getOrderInfo(orderSubmitView).coupons.get(position)).benefit.value) + WeShopOrderSubmitView.getShippingFee(orderSubmitView));
        } else if (((Coupon) WeShopOrderSubmitView.getOrderInfo(orderSubmitView).coupons.get(position)).type == 0)
        {
            WeShopOrderSubmitView.getCouponView(orderSubmitView).setText(WeShopOrderSubmitView.getHostActivity(orderSubmitView).getResources().getString(R.string.coupon_none));
            WeShopOrderSubmitView.getDiscountView(orderSubmitView).setVisibility(View.VISIBLE);
            // The type 0 total subtracts the discount stored on the view, e.g. 30 - 4 + 6 = 32
            // with discount 4 and shipping 6.
            orderSubmitView.showDiscount(orderSubmitView.owner, WeShopOrderSubmitView.getDiscountView(orderSubmitView));
            WeShopOrderSubmitView.setTotalPrice(orderSubmitView, (Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(orderSubmitView).price.value) * WeShopOrderSubmitView.getSkuInfo(orderSubmitView).buyCount - WeShopOrderSubmitView.getDiscount(orderSubmitView) + WeShopOrderSubmitView.getShippingFee(orderSubmitView)));
            // -1 tells the submit step to add no couponId parameter.
            WeShopOrderSubmitView.setCouponId(orderSubmitView, -1);
        }

        dialog.dismiss();
        // %.2f formats with two decimals in the default locale, so a total of 31 shows as 31.00
        // after the currency symbol.
        WeShopOrderSubmitView.getTotalPriceView(orderSubmitView).setText(WeShopOrderSubmitView.getCurrencySymbol(orderSubmitView) + String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(orderSubmitView)));
    }

    private Dialog dialog;
    private WeShopOrderSubmitView orderSubmitView;
}
