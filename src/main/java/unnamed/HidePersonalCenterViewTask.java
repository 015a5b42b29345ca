package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Hides the loading view. A visibility of 8 is View.GONE, which also frees its layout space.
 */
public final class HidePersonalCenterViewTask implements Runnable {
    private WeShopPersonalCenterView view;

    public HidePersonalCenterViewTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    public final void run() {
        WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(8);
    }
}
