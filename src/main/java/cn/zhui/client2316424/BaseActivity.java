package cn.zhui.client2316424;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.HomePageResult;
import unnamed.UserInfoResult;
import cn.zhui.client2316424.view.WeShopLoginView;
import cn.zhui.client2316424.view.WeShopPersonalCenterView;
import cn.zhui.client2316424.view.WeShopUserInfoView;
import unnamed.ImageLoader;

/**
 * The generic screen that most actions open; it shows the action item it was given.
 */
public class BaseActivity extends Activity {
    public ImageLoader imageLoader = new ImageLoader();
    /** Shown in an image view until its image comes. */
    public int defaultImage = R.drawable.default_image;
    public int screenWidth;
    public ActionItem actionItem;
    public LinearLayout contentLayout;
    private final ArrayList<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(actionItem == null ? "" : actionItem.name);
        contentLayout.addView(title);
        setTitle(title.getText());
        setContentView(contentLayout);
        if (getIntent().hasExtra("UserInfo")) {
            WeShopUserInfoView userInfoView = new WeShopUserInfoView(this);
            userInfoView.setUserInfo(this, (UserInfoResult) getIntent().getSerializableExtra("UserInfo"), getIntent().getStringExtra("PlusParams"));
            contentLayout.addView(userInfoView);
        } else if (getIntent().hasExtra("HomePage")) {
            WeShopPersonalCenterView centerView = new WeShopPersonalCenterView(this);
            centerView.bind(this, actionItem, (HomePageResult) getIntent().getSerializableExtra("HomePage"));
            contentLayout.addView(centerView);
        } else if (actionItem != null && actionItem.actionType == 200008) {
            contentLayout.addView(new WeShopLoginView(this));
        }
    }

    /** The listener is told of each result that comes back to this screen. */
    public void addActivityResultListener(ActivityResultListener listener) {
        resultListeners.add(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityResultListener listener : new ArrayList<ActivityResultListener>(resultListeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
