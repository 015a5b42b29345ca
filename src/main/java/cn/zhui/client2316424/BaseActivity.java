package cn.zhui.client2316424;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.view.CListGridView;
import cn.zhui.client2316424.view.CListView;
import cn.zhui.client2316424.view.MListView;
import cn.zhui.client2316424.view.ModulePageView;
import cn.zhui.client2316424.view.CShakeView;
import unnamed.ActionItem;
import unnamed.GridData;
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
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        MyApplication.currentActivity = this;
        titleView = new TextView(this);
        contentLayout.addView(titleView);
        setTitleText(actionItem == null ? "" : actionItem.name, null);
        setContentView(contentLayout);
        if (actionItem != null && actionItem.actionType == 701) {
            contentLayout.addView(new CListGridView(this, actionItem));
        } else if (actionItem != null && actionItem.actionType == 702) {
            contentLayout.addView(new CListView(this, actionItem));
        } else if (actionItem != null && actionItem.actionType == 703) {
            contentLayout.addView(new MListView(this, actionItem));
        } else if (actionItem != null && actionItem.actionType == 704) {
            contentLayout.addView(new ModulePageView(this, actionItem));
        } else if (actionItem != null && actionItem.actionType == 705) {
            contentLayout.addView(new CShakeView(this, actionItem));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.currentActivity = this;
    }

    /** Shows the screen's title; button, when given, is the header's button. */
    public void setTitleText(String text, Object button) {
        titleView.setText(text);
        setTitle(text);
    }

    /** A page of the picture grid came: its title becomes the screen's. */
    public void onDataLoaded(GridData data) {
        if (data.title.length() > 0) {
            setTitleText(data.title, null);
        }
    }
}
