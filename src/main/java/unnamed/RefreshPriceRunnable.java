/*
 * Runs on the thread started by ReceiverResultListener after the receiver's city changes. It
 * queries the price for the committed buyCount and the new receiver id, then posts the reply to
 * the UI thread as an OrderSubmitUpdateTask. Failures are only printed.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

final class RefreshPriceRunnable
    implements Runnable
{
    RefreshPriceRunnable(ReceiverResultListener listener)
    {
        this.listener = listener;
    }

    public final void run()
    {
        try
        {
            // This query uses buyCount, whereas the count dialog's query uses the pending count.
            PriceResponse priceResponse = ApiClient.queryPrice(WeShopOrderSubmitView.getHostActivity(listener.orderSubmitView), WeShopOrderSubmitView.getSkuInfo(listener.orderSubmitView).queryId, WeShopOrderSubmitView.getSkuInfo(listener.orderSubmitView).buyCount, WeShopOrderSubmitView.getReceiverId(listener.orderSubmitView), WeShopOrderSubmitView.getSkuInfo(listener.orderSubmitView).skuId);
            WeShopOrderSubmitView.getHandler(listener.orderSubmitView).post(new OrderSubmitUpdateTask(this, priceResponse));
        } catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    final ReceiverResultListener listener;
}
