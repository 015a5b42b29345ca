/*
 * Runs after a successful follow. It marks the page state as followed, rewrites the count and
 * follow labels, and replaces the stored content when the reply carries some.
 */
package unnamed;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Applies the reply of a follow to the personal center page through its handler.
 */
final class PersonalCenterUpdateTask implements Runnable {
    private PersonalCenterLoadTask task;

    private FavoriteFollowResult info;

    PersonalCenterUpdateTask(PersonalCenterLoadTask task, FavoriteFollowResult info) {
        this.task = task;
        this.info = info;
    }

    public final void run() {
        // The state object is the page's shared one and is changed in place. The pre-increment
        // below stores the new count before the label shows it, so followers 41 becomes 42 in
        // both.
        WeShopPersonalCenterView.getState(this.task.view).followed = true;
        // The follow adds one to the count the label shows.
        WeShopPersonalCenterView.getCountLabel(this.task.view).setText(WeShopPersonalCenterView.getHostActivity
                (
                        this.task.view).getResources().getString(R.string.lblLatest) + " " +
                ++WeShopPersonalCenterView.getState(this.
                        task.view).followers);
        WeShopPersonalCenterView.getFollowLabel(this.task.view).setText(WeShopPersonalCenterView.getHostActivity
                (
                        this.task.view).getResources().getString(R.string.lblBought));
        // A reply with null content leaves the earlier content in place.
        if (this.info.content != null)
            WeShopPersonalCenterView.getState(this.task.view).content = this.info.content;
    }
}
