/*
 * Posted by OrderDetailLoadTask when the request throws. On the handler thread, it shows the
 * exception's message as the page's error.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask implements Runnable {
    private OrderDetailLoadTask task;

    private Exception error;

    OrderDetailErrorTask(OrderDetailLoadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        WeShopOrderDetailPage.showError(this.task.page, WeShopOrderDetailPage.getHostActivity(this.task.page), this.error.getMessage());
    }
}
