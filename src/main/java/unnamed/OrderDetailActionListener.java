/*
 * Click handler that passes its stored action to ActionHandler, together with the detail page's
 * host activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopOrderDetailPage;

public final class OrderDetailActionListener implements View.OnClickListener {
    private WeShopOrderDetailPage page;

    private ActionItem action;

    public OrderDetailActionListener(WeShopOrderDetailPage page, ActionItem action) {
        this.page = page;
        this.action = action;
    }

    public final void onClick(View view) {
        ActionHandler.handle(WeShopOrderDetailPage.getHostActivity(this.page), this.action, null);
    }
}
