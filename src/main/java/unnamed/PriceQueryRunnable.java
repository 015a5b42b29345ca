/*
 * Runs on the thread started by ConfirmCountClickListener. It queries the price for the pending
 * count, the SKU's query and sku ids and the receiver id, then posts the reply to the UI thread as
 * a PriceResultRunnable.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

final class PriceQueryRunnable
    implements Runnable
{
    PriceQueryRunnable(ConfirmCountClickListener parent)
    {
        this.parent = parent;
    }

    public final void run()
    {
        try
        {
            PriceResponse priceResponse = ApiClient.queryPrice(WeShopOrderSubmitView.getHostActivity(parent.parent.orderSubmitView), WeShopOrderSubmitView.getSkuInfo(parent.parent.orderSubmitView).queryId, WeShopOrderSubmitView.getPendingCount(parent.parent.orderSubmitView), WeShopOrderSubmitView.getReceiverId(parent.parent.orderSubmitView), WeShopOrderSubmitView.getSkuInfo(parent.parent.orderSubmitView).skuId);
            WeShopOrderSubmitView.getHandler(parent.parent.orderSubmitView).post(new PriceResultRunnable(this, priceResponse));
        } catch (Exception exception)
        {
            // A failed query is only printed, so the pending count is never committed and the
            // total stays as it was.
            exception.printStackTrace();
        }
    }

    final ConfirmCountClickListener parent;
}
