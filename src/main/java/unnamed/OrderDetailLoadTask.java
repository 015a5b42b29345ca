/*
 * Fetches the order detail for the host activity's request id, stores it on the page and reports
 * the outcome. A failed status is shown through OrderDetailFailureTask and an exception through
 * OrderDetailErrorTask, both posted to the page handler. Success calls onDetailLoaded directly, on
 * the thread running this task.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopOrderDetailPage;

public final class OrderDetailLoadTask implements Runnable {
    final WeShopOrderDetailPage page;

    public OrderDetailLoadTask(WeShopOrderDetailPage page) {
        this.page = page;
    }

    public final void run() {
        DetailResponse detail = null;
        try {
            detail = ApiClient.requestOrderDetail(WeShopOrderDetailPage.getHostActivity(this.page), WeShopOrderDetailPage.getHostActivity(this.page).pageInfo.requestId);
            WeShopOrderDetailPage.setDetail(this.page, detail);
            if (!WeShopOrderDetailPage.getDetail(this.page).status.success)
                WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailFailureTask(this));
            else
                this.page.onDetailLoaded();
        } catch (Exception e) {
            e.printStackTrace();
            WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailErrorTask(this, e));
        }
    }
}
