/*
 * Started by OrderDetailResultHandler. When the result code matches the one it checks for, it runs
 * the page's load task on a new thread.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopOrderDetailPage;

final class OrderDetailReloadTask implements Runnable {
    private OrderDetailResultHandler handler;

    private int resultCode;

    OrderDetailReloadTask(OrderDetailResultHandler handler, int resultCode) {
        this.handler = handler;
        this.resultCode = resultCode;
    }

    public final void run() {
        if (this.resultCode == 60235) {
            new Thread(WeShopOrderDetailPage.getLoadTask(this.handler.page)).start();
        }
    }
}
