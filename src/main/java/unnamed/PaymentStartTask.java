package unnamed;

import cn.zhui.client2316424.view.WeShopOrderDetailPage;

/**
 * Reloads the order detail on a new thread, but only when the stored code is 60235. Any other code
 * does nothing.
 */
final class PaymentStartTask implements Runnable {
    private OrderDetailResultHandler handler;

    private int requestCode;

    PaymentStartTask(OrderDetailResultHandler handler, int code) {
        this.handler = handler;
        this.requestCode = code;
    }

    public final void run() {
        if (this.requestCode == 60235) {
            new Thread(WeShopOrderDetailPage.getLoadTask(this.handler.page)).start();
        }
    }
}
