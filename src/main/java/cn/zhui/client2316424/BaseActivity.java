package cn.zhui.client2316424;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.zhui.client2316424.view.WeShopAroundDetailView;
import cn.zhui.client2316424.view.WeShopAroundView;
import cn.zhui.client2316424.view.WeShopFriendDynamicView;
import cn.zhui.client2316424.view.WeShopShopHomeView;
import unnamed.ActionItem;
import unnamed.FriendDynamicPage;
import unnamed.ImageLoader;
import unnamed.ShopHomeResponse;
import unnamed.ShopInfo;
import unnamed.ShopResult;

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
    /** The popup a screen shows; a touch on the screen closes it. */
    public PopupWindow popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.currentActivity = this;
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(actionItem == null ? "" : actionItem.name);
        contentLayout.addView(title);
        setTitle(title.getText());
        setContentView(contentLayout);
        Intent intent = getIntent();
        if (intent.hasExtra("ShopHomeIndex")) {
            WeShopShopHomeView view = new WeShopShopHomeView(this);
            contentLayout.addView(view, new LinearLayout.LayoutParams(-1, -1));
            view.bindData(this, actionItem, (ShopHomeResponse) intent.getSerializableExtra("ShopHomeIndex"));
        } else if (intent.hasExtra("ShopList")) {
            WeShopAroundView view = new WeShopAroundView(this);
            contentLayout.addView(view, new LinearLayout.LayoutParams(-1, -1));
            view.bind(this, (ArrayList) intent.getSerializableExtra("DistrictList"), actionItem, (ShopResult) intent.getSerializableExtra("ShopList"));
        } else if (intent.hasExtra("AroundShopDetail")) {
            WeShopAroundDetailView view = new WeShopAroundDetailView(this);
            contentLayout.addView(view, new LinearLayout.LayoutParams(-1, -1));
            view.setData(this, (ShopInfo) intent.getSerializableExtra("AroundShopDetail"));
        } else if (intent.hasExtra("FriendDynamicList")) {
            WeShopFriendDynamicView view = new WeShopFriendDynamicView(this);
            contentLayout.addView(view, new LinearLayout.LayoutParams(-1, -1));
            view.a(this, (FriendDynamicPage) intent.getSerializableExtra("FriendDynamicList"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.currentActivity = this;
    }

    /** Shows the header's title; a null title keeps the current one. A subtitle goes on a second line. */
    public void updateHeader(String title, String subtitle) {
        if (title == null) {
            return;
        }
        ((TextView) contentLayout.getChildAt(0)).setText(subtitle == null ? title : title + "\n" + subtitle);
        setTitle(title);
    }

    public void dismissPopups() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /** Values the screen's view hands back to whoever opened the screen. */
    public void applyResultExtras(HashMap<String, String> extras) {
        Intent data = new Intent();
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            data.putExtra(entry.getKey(), entry.getValue());
        }
        setResult(RESULT_OK, data);
    }
}
