/*
 * On click, marks the detail's second action as disabled on the shared detail object, then hands
 * that same action to ActionHandler. The actions list needs at least two entries.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopOrderDetailPage;

public final class OrderDetailFlagClickListener implements View.OnClickListener {
    private WeShopOrderDetailPage page;

    public OrderDetailFlagClickListener(WeShopOrderDetailPage page) {
        this.page = page;
    }

    public final void onClick(View view) {
        ((ActionItem) WeShopOrderDetailPage.getDetail(this.page).actions.get(1)).enabled = false;
        ActionHandler.handle(WeShopOrderDetailPage.getHostActivity(this.page), (ActionItem) WeShopOrderDetailPage.getDetail(this.page).actions.get(1), null);
    }
}
