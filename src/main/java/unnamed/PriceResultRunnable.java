/*
 * Applies a price-query reply on the UI thread. On success it stores the response and sets the
 * discount and shipping fee, using 0 when a value is absent or empty. If the changed flag is set,
 * it clears the flag, recomputes and shows the total, and commits the pending count as buyCount.
 * On failure it shows the status message.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

final class PriceResultRunnable
    implements Runnable
{
    PriceResultRunnable(PriceQueryRunnable task, PriceResponse response)
    {
        this.task = task;
        this.response = response;
    }

    public final void run()
    {
        if (response.status.success)
        {
            WeShopOrderSubmitView.setPriceResponse(task.parent.parent.orderSubmitView, response);
            // The discount counts only when the reply lists at least one discount with a non-empty
            // price, so a count of 0 with price 4 still sets 0.
            if (response.discount.count > 0 && response.discount.price != null && response.discount.price.value != null && !response.discount.price.value.equals(""))
            {
                WeShopOrderSubmitView.setDiscount(task.parent.parent.orderSubmitView, Double.parseDouble(response.discount.price.value));
            } else
            {
                WeShopOrderSubmitView.setDiscount(task.parent.parent.orderSubmitView, 0.0D);
            }
            if (response.freight != null && response.freight.price != null && response.freight.price.value != null && !response.freight.price.value.equals(""))
            {
                WeShopOrderSubmitView.setShippingFee(task.parent.parent.orderSubmitView, Double.parseDouble(response.freight.price.value));
            } else
            {
                WeShopOrderSubmitView.setShippingFee(task.parent.parent.orderSubmitView, 0.0D);
            }
            // When the flag is already clear, the new discount and fee are stored, but the total
            // and the shown count are left as they were.
            if (WeShopOrderSubmitView.isCountChanged(task.parent.parent.orderSubmitView))
            {
                WeShopOrderSubmitView.setCountChanged(task.parent.parent.orderSubmitView, false);
                // The total is unit price × pending count - discount + fee, e.g. 10.00 × 3 - 4 + 6
                // = 32, which is shown as 32.00.
                double totalPrice = (Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(task.parent.parent.orderSubmitView).price.value) * WeShopOrderSubmitView.getPendingCount(task.parent.parent.orderSubmitView) - WeShopOrderSubmitView.getDiscount(task.parent.parent.orderSubmitView)) + WeShopOrderSubmitView.getShippingFee(task.parent.parent.orderSubmitView);

                WeShopOrderSubmitView.setTotalPrice(task.parent.parent.orderSubmitView, totalPrice);

                WeShopOrderSubmitView.getTotalPriceView(task.parent.parent.orderSubmitView).setText(WeShopOrderSubmitView.getCurrencySymbol(task.parent.parent.orderSubmitView) + String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(task.parent.parent.orderSubmitView)));
                // buyCount takes the pending count only after a successful reply, so a failed or
                // skipped query leaves the committed count unchanged.
                WeShopOrderSubmitView.getSkuInfo(task.parent.parent.orderSubmitView).buyCount = WeShopOrderSubmitView.getPendingCount(task.parent.parent.orderSubmitView);

                WeShopOrderSubmitView.getBuyCountView(task.parent.parent.orderSubmitView).setText(String.valueOf(WeShopOrderSubmitView.getPendingCount(task.parent.parent.orderSubmitView)));
            }
        } else
        {
            WeShopOrderSubmitView.showMessage(task.parent.parent.orderSubmitView, WeShopOrderSubmitView.getHostActivity(task.parent.parent.orderSubmitView), response.status.message);
        }
    }

    private PriceQueryRunnable task;
    private PriceResponse response;
}
