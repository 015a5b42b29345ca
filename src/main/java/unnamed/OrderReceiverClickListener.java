/*
 * Handles a tap on the receiver area and shows the progress dialog first. When the order has no
 * address, it opens the new-address screen for request code 60234. Otherwise ReceiverInfoRunnable
 * loads the saved addresses off the UI thread and opens the chooser.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopOrderSubmitView;

public final class OrderReceiverClickListener implements View.OnClickListener
{
    public OrderReceiverClickListener(WeShopOrderSubmitView weShopOrderSubmitView)
    {
        orderSubmitView = weShopOrderSubmitView;
    }

    public final void onClick(View v)
    {
        WeShopOrderSubmitView.getProgressDialog(orderSubmitView).show();
        // In this branch the dialog is dismissed right after the screen starts; in the other
        // branch the runnable dismisses it.
        if (!WeShopOrderSubmitView.getOrderInfo(orderSubmitView).hasAddress)
        {
            Intent intent = new Intent(WeShopOrderSubmitView.getHostActivity(orderSubmitView), BaseActivity.class);
            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 211;
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderSubmitView.getHostActivity(orderSubmitView).startActivityForResult(intent, 60234);
            WeShopOrderSubmitView.getProgressDialog(orderSubmitView).dismiss();
        } else
        {
            (new Thread(new ReceiverInfoRunnable(this))).start();
        }
    }

    /**
     * Package-visible so ReceiverInfoRunnable can reach the view.
     */
    final WeShopOrderSubmitView orderSubmitView;
}
