package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Hides the loading view. GONE also frees its layout space.
 */
public final class HidePersonalCenterViewTask implements Runnable {
    private WeShopPersonalCenterView view;

    public HidePersonalCenterViewTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    public final void run() {
        WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
    }
}
