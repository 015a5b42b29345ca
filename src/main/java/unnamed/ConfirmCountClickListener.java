/*
 * Handles OK in the buy-count dialog. It closes the dialog and, if the count changed and a
 * receiver is known, starts a background price query for the pending count.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

/**
 * 确认购买数量
 *
 */
final class ConfirmCountClickListener implements View.OnClickListener
{
    ConfirmCountClickListener(BuyCountDialogClickListener parent)
    {
        this.parent = parent;
    }

    public final void onClick(View v)
    {
        WeShopOrderSubmitView.getCountDialog(parent.orderSubmitView).dismiss();
        // Without a positive receiver id no query runs, so the pending count is not copied into
        // buyCount.
        if (WeShopOrderSubmitView.isCountChanged(parent.orderSubmitView) && WeShopOrderSubmitView.getReceiverId(parent.orderSubmitView) != 0 && WeShopOrderSubmitView.getReceiverId(parent.orderSubmitView) > 0)
        {
            (new Thread(new PriceQueryRunnable(this))).start();
        }
    }

    final BuyCountDialogClickListener parent;
}
