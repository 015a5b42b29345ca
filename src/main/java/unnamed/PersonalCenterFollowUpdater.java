package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Shows a follow that worked: the followed label and the new count, then the follow animation.
 */
final class PersonalCenterFollowUpdater implements Runnable {
    private final PersonalCenterFollowTask loader;
    private final FavoriteFollowResult result;

    PersonalCenterFollowUpdater(PersonalCenterFollowTask loader, FavoriteFollowResult result) {
        this.loader = loader;
        this.result = result;
    }

    public void run() {
        new PersonalCenterUpdateTask(new PersonalCenterLoadTask(loader.view), result).run();
        WeShopPersonalCenterView.getFollowMark(loader.view).startAnimation(WeShopPersonalCenterView.getFollowAnimation(loader.view));
    }
}
