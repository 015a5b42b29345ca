/*
 * Handles a click on the splash image. When the splash task has items, it runs the first item's
 * action, cancels the pending hide runnable and hides the splash view; with no items, it does
 * nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.main;

final class MainSplashClickListener
        implements View.OnClickListener {

    private MainSplashLoadTask owner;

    MainSplashClickListener(MainSplashLoadTask owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        if (owner.items.size() > 0) {
            ActionHandler.handle(owner.activity, (ActionItem) owner.items.get(0), null);
            main.getHandler().removeCallbacks(main.getHideSplashRunnable(owner.activity));
            main.getSplashView(owner.activity).setVisibility(View.GONE);
        }
    }
}
