/*
 * Handles cancel in the buy-count dialog by only dismissing it. The pending count is left as it is
 * and is reset when the dialog is next opened.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

final class DismissDialogClickListener implements View.OnClickListener
{
    DismissDialogClickListener(BuyCountDialogClickListener parent)
    {
        this.parent = parent;
    }

    public final void onClick(View v)
    {
        WeShopOrderSubmitView.getCountDialog(parent.orderSubmitView).dismiss();
    }

    private BuyCountDialogClickListener parent;
}
