/*
 * Forwards a click on the submit control to the order-submit view's own submit handler, keeping
 * only a reference to that view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements View.OnClickListener
{
    public OrderSubmitClickListener(WeShopOrderSubmitView weShopOrderSubmitView)
    {
        orderSubmitView = weShopOrderSubmitView;
    }

    public final void onClick(View view)
    {
        WeShopOrderSubmitView.handleSubmitClick(orderSubmitView);
    }

    private WeShopOrderSubmitView orderSubmitView;
}
