package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Fetches the picture result on the calling thread. Only a successful result is handed to the page
 * handler.
 */
public final class PersonalCenterLoadTask implements Runnable {
    final WeShopPersonalCenterView activity;

    public PersonalCenterLoadTask(WeShopPersonalCenterView activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            PictureResult model = ApiClient.followUser(WeShopPersonalCenterView.getHostActivity(this.activity), WeShopPersonalCenterView.getState(this.activity).pageInfo.requestId);
            // A failed status posts nothing, and exceptions are only printed, so the page stays as
            // it was.
            if (model.status.success)
                WeShopPersonalCenterView.getHandler(this.activity).post(new PersonalCenterUpdateTask(this, model));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
