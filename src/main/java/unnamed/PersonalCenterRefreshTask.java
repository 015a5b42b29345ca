/*
 * Runnable that calls the personal center view's reload method on whatever thread runs it.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

public final class PersonalCenterRefreshTask implements Runnable {
    private WeShopPersonalCenterView view;

    public PersonalCenterRefreshTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    public final void run() {
        WeShopPersonalCenterView.reload(this.view);
    }
}
