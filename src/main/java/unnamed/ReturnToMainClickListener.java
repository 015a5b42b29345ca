/*
 * Returns from the my-order view to the main screen. CLEAR_TOP together with SINGLE_TOP removes
 * the activities above an existing main instance and delivers the intent to that instance instead
 * of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.main;
import cn.zhui.client2316424.view.WeShopMyOrderView;

public final class ReturnToMainClickListener implements View.OnClickListener
{
    public ReturnToMainClickListener(WeShopMyOrderView weShopMyOrderView)
    {
        orderView = weShopMyOrderView;
    }

    public final void onClick(View v)
    {
        Intent intent = new Intent(WeShopMyOrderView.getHostActivity(orderView), main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getHostActivity(orderView).startActivity(intent);
    }

    private WeShopMyOrderView orderView;
}
