/*
 * Forwards a click on the cancel control to the order-submit view's cancel handler, keeping only a
 * reference to that view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

public final class OrderCancelClickListener implements View.OnClickListener
{
    public OrderCancelClickListener(WeShopOrderSubmitView weShopOrderSubmitView)
    {
        orderSubmitView = weShopOrderSubmitView;
    }

    public final void onClick(View view)
    {
        WeShopOrderSubmitView.handleCancelClick(orderSubmitView);
    }

    private WeShopOrderSubmitView orderSubmitView;
}
