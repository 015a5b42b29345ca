/*
 * Posted when a detail reply reports failure. It shows the status message of the detail already
 * stored on the page.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopOrderDetailPage;

final class OrderDetailFailureTask implements Runnable {
    private OrderDetailLoadTask task;

    OrderDetailFailureTask(OrderDetailLoadTask task) {
        this.task = task;
    }

    public final void run() {
        WeShopOrderDetailPage.showError(this.task.page, WeShopOrderDetailPage.getHostActivity(this.task.page), WeShopOrderDetailPage.getDetail(this.task.page).status.message);
    }
}
