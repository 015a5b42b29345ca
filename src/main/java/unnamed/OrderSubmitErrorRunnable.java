/*
 * Posted to the UI thread by OrderSubmitRunnable when the server rejects an order. It shows the
 * response's status message through the order-submit view, which it reaches via the runnable's
 * listener.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

final class OrderSubmitErrorRunnable implements Runnable
{
    OrderSubmitErrorRunnable(OrderSubmitRunnable task, OrderSubmitResponse response)
    {
        this.task = task;
        this.response = response;
    }

    public final void run()
    {
        WeShopOrderSubmitView.showMessage(task.listener.orderSubmitView, WeShopOrderSubmitView.getHostActivity(task.listener.orderSubmitView), response.status.message);
    }

    private OrderSubmitRunnable task;
    private OrderSubmitResponse response;
}
