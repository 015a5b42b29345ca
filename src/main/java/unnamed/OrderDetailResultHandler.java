/*
 * Receives activity results for the detail page. Only result code 60235 starts a thread running
 * OrderDetailReloadTask, which then reloads the detail on another thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2316424.view.WeShopOrderDetailPage;

public final class OrderDetailResultHandler implements ActivityResultListener {
    final WeShopOrderDetailPage page;

    public OrderDetailResultHandler(WeShopOrderDetailPage page) {
        this.page = page;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 60235)
            new Thread(new OrderDetailReloadTask(this, resultCode)).start();
    }
}
