/*
 * Handles the submit-order tap. With a receiver set, it shows the progress dialog and starts
 * OrderSubmitRunnable on a new thread. Without a receiver, it shows a fixed message and submits
 * nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

/**
 * 提交订单
 *
 */
public final class SubmitOrderClickListener implements View.OnClickListener
{
    public SubmitOrderClickListener(WeShopOrderSubmitView weShopOrderSubmitView)
    {
        orderSubmitView = weShopOrderSubmitView;
    }

    public final void onClick(View view)
    {
        if (WeShopOrderSubmitView.getOrderInfo(orderSubmitView).receiver != null)
        {
            WeShopOrderSubmitView.getProgressDialog(orderSubmitView).show();
            (new Thread(new OrderSubmitRunnable(this))).start();
        } else
        {
            WeShopOrderSubmitView.showMessage(orderSubmitView, WeShopOrderSubmitView.getHostActivity(orderSubmitView), "\u8BF7\u586B\u5199\u6536\u8D27\u5730\u5740\uFF01");
        }
    }

    /**
     * Package-visible so OrderSubmitRunnable can reach the view.
     */
    final WeShopOrderSubmitView orderSubmitView;
}
