package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Sends the follow request on the calling thread. Only a successful result is handed to the page
 * handler.
 */
public final class PersonalCenterLoadTask implements Runnable {
    final WeShopPersonalCenterView view;

    public PersonalCenterLoadTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    public final void run() {
        try {
            FavoriteFollowResult model = ApiClient.followUser(WeShopPersonalCenterView.getHostActivity(this.view), WeShopPersonalCenterView.getState(this.view).pageInfo.requestId);
            // A failed status posts nothing, and exceptions are only printed, so the page stays as
            // it was.
            if (model.status.success)
                WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterUpdateTask(this, model));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
