/*
 * Opens the buy-count dialog for the order-submit view. Each click first resets the pending count
 * to the committed buyCount. The first click builds the dialog, fills in the stock, sets up the
 * picker and wires its change, OK and cancel listeners. Later clicks only reset the picker and
 * show the dialog again. The three helper listeners get this object and reach the view through its
 * orderSubmitView field.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.zhui.client2316424.component.MyRange;
import cn.zhui.client2316424.view.WeShopOrderSubmitView;

/**
 * 购买数量
 *
 */
public final class BuyCountDialogClickListener implements View.OnClickListener
{
    public BuyCountDialogClickListener(WeShopOrderSubmitView weShopOrderSubmitView)
    {
        orderSubmitView = weShopOrderSubmitView;
    }

    public final void onClick(View view)
    {
        // This discards a count left pending from an earlier session that was cancelled or closed
        // without confirming.
        WeShopOrderSubmitView.setPendingCount(orderSubmitView, WeShopOrderSubmitView.getSkuInfo(orderSubmitView).buyCount);

        // The dialog is built once and reused. Later clicks set the picker back to the committed
        // count and show it again.
        if (WeShopOrderSubmitView.getCountDialog(orderSubmitView) == null)
        {
            WeShopOrderSubmitView.setCountDialog(orderSubmitView, new Dialog(WeShopOrderSubmitView.getHostActivity(orderSubmitView)));
            // The no-title feature must be requested before setContentView.
            WeShopOrderSubmitView.getCountDialog(orderSubmitView).requestWindowFeature(Window.FEATURE_NO_TITLE);
            WeShopOrderSubmitView.getCountDialog(orderSubmitView).setCanceledOnTouchOutside(true);
            WeShopOrderSubmitView.getCountDialog(orderSubmitView).setContentView(R.layout.buy_count_dialog);
            WeShopOrderSubmitView.getCountDialog(orderSubmitView).show();

            ((TextView) WeShopOrderSubmitView.getCountDialog(orderSubmitView).findViewById(R.id.buy_count_stock)).setText(String.valueOf(WeShopOrderSubmitView.getSkuInfo(orderSubmitView).stock));
            MyRange myRange = (MyRange) WeShopOrderSubmitView.getCountDialog(orderSubmitView).findViewById(R.id.buy_count_range);

            myRange.setCount(WeShopOrderSubmitView.getSkuInfo(orderSubmitView).buyCount);
            myRange.setMax(WeShopOrderSubmitView.getSkuInfo(orderSubmitView).stock);
            myRange.setOnChange(new BuyCountChangeListener(this));
            WeShopOrderSubmitView.getCountDialog(orderSubmitView).findViewById(R.id.buy_count_ok).setOnClickListener(new ConfirmCountClickListener(this));
            WeShopOrderSubmitView.getCountDialog(orderSubmitView).findViewById(R.id.buy_count_cancel).setOnClickListener(new DismissDialogClickListener(this));
        } else
        {
            ((MyRange) WeShopOrderSubmitView.getCountDialog(orderSubmitView).findViewById(R.id.buy_count_range)).setCount(WeShopOrderSubmitView.getSkuInfo(orderSubmitView).buyCount);
            WeShopOrderSubmitView.getCountDialog(orderSubmitView).show();
        }
    }

    /**
     * Package-visible so the count, confirm and dismiss listeners can reach the view.
     */
    final WeShopOrderSubmitView orderSubmitView;
}
