package unnamed;

import android.content.Intent;
import android.widget.RelativeLayout;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.component.LayoutRelative;

/**
 * Opens a user's profile (type 240, actionParam "&toUID=N") on a new screen; mode 1 opens it for a
 * result.
 */
public class UserProfileTask {
    private final BaseActivity activity;
    private final ActionItem item;
    private final int mode;
    private final InnerItem inner;

    public UserProfileTask(BaseActivity activity, ActionItem item, int mode, InnerItem inner, LayoutRelative layout, RelativeLayout.LayoutParams params) {
        this.activity = activity;
        this.item = item;
        this.mode = mode;
        this.inner = inner;
    }

    public void execute() {
        Intent intent = new Intent(activity, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", inner);
        if (mode == 1) {
            activity.startActivityForResult(intent, 60234);
        } else {
            activity.startActivity(intent);
        }
    }
}
