/*
 * Reacts to each change of the buy-count picker. It stores the new count as pending on the
 * order-submit view and raises the changed flag when the count differs from the previous pending
 * count. A count above the SKU stock only shows a short toast, and that count is still kept as
 * pending.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

final class BuyCountChangeListener
    implements CountChangeListener
{
    BuyCountChangeListener(BuyCountDialogClickListener parent)
    {
        this.parent = parent;
    }

    public final void onCountChanged(int count)
    {
        // Setting the same count again leaves the flag as it was, so the flag is never cleared
        // here.
        if (count != WeShopOrderSubmitView.getPendingCount(parent.orderSubmitView))
        {
            WeShopOrderSubmitView.setCountChanged(parent.orderSubmitView, true);
        }

        WeShopOrderSubmitView.setPendingCount(parent.orderSubmitView, count);
        if (count > WeShopOrderSubmitView.getSkuInfo(parent.orderSubmitView).stock)
        {
            Toast.makeText(WeShopOrderSubmitView.getHostActivity(parent.orderSubmitView), WeShopOrderSubmitView.getHostActivity(parent.orderSubmitView).getString(R.string.buy_count_over_stock), Toast.LENGTH_SHORT).show();
        }
    }

    private BuyCountDialogClickListener parent;
}
