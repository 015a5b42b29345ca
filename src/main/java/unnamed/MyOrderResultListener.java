/*
 * Listens for activity results on the my-order view. For result code 60235, whatever the request
 * code, it clears the order list, resets the page index to 1 and reloads on a new thread using the
 * view's load task.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2316424.view.WeShopMyOrderView;

public final class MyOrderResultListener implements ActivityResultListener
{
    public MyOrderResultListener(WeShopMyOrderView weShopMyOrderView) {
        orderView = weShopMyOrderView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Reload the order list from the first page
        if (resultCode == 60235) {
            WeShopMyOrderView.getOrderList(orderView).clear();
            WeShopMyOrderView.setPageIndex(orderView, 1);
            (new Thread(WeShopMyOrderView.getLoadTask(orderView))).start();
        }
    }

    private WeShopMyOrderView orderView;
}
