/*
 * Runs on the thread started by OrderReceiverClickListener. It loads the saved receiver list and
 * opens the receiver chooser with it for request code 60234. The progress dialog is dismissed
 * after the screen starts, or after a failure, which is only printed.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopOrderSubmitView;

final class ReceiverInfoRunnable
    implements Runnable
{
    ReceiverInfoRunnable(OrderReceiverClickListener listener)
    {
        this.listener = listener;
    }

    public final void run()
    {
        try
        {
            AddressList addressList = ApiClient.loadReceiverList(WeShopOrderSubmitView.getHostActivity(listener.orderSubmitView));

            Intent intent = new Intent(WeShopOrderSubmitView.getHostActivity(listener.orderSubmitView), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 210;

            intent.putExtra("ReceiverInfo", addressList);
            intent.putExtra("ActionItem", actionItem);
            // ReceiverResultListener accepts results only for this request code.
            WeShopOrderSubmitView.getHostActivity(listener.orderSubmitView).startActivityForResult(intent, 60234);
            WeShopOrderSubmitView.getProgressDialog(listener.orderSubmitView).dismiss();
        } catch (Exception exception)
        {
            exception.printStackTrace();
            WeShopOrderSubmitView.getProgressDialog(listener.orderSubmitView).dismiss();
        }
    }

    private OrderReceiverClickListener listener;
}
