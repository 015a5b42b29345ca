package cn.zhui.client2316424;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2316424.view.ActionView;
import cn.zhui.client2316424.view.WeShopFinishView;
import cn.zhui.client2316424.view.WeShopOrderCartView;
import cn.zhui.client2316424.view.WeShopOrderSubmitView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.ActivityTouchListener;
import unnamed.ApiResult;
import unnamed.BaseActivityProgressTask;
import unnamed.ImageLoader;
import unnamed.IndexedActivityClickListener;
import unnamed.IndexedActivityClickListenerAlt;
import unnamed.InnerItem;
import unnamed.ProgressHeaderView;
import unnamed.SaveStateCallback;

/**
 * The generic screen that most actions open: a header with the title, the group's tabs when the
 * action belongs to a group of several, and the view of the payload the load task handed over
 * (or, without one, the action's own server screen). Results and saved state go to the views
 * that registered for them.
 */
public class BaseActivity extends Activity {
    public ImageLoader imageLoader = new ImageLoader();
    /** Shown in an image view until its image comes. */
    public int defaultImage = R.drawable.default_image;
    public int screenWidth;
    public ActionItem actionItem;
    public InnerItem innerItem;
    public ProgressHeaderView header;
    public LinearLayout contentLayout;
    /** The popup a screen shows; a touch on the screen closes it. */
    public PopupWindow popup;
    /** The state saved before the screen was re-created, for views to restore; null on a first start. */
    public Bundle savedState;
    private final ArrayList<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();
    private final ArrayList<SaveStateCallback> saveStateCallbacks = new ArrayList<SaveStateCallback>();
    private LinearLayout tabBar;
    private View tabIndicator;
    private int selectedTab = -1;
    private boolean animating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        Intent intent = getIntent();
        actionItem = (ActionItem) intent.getSerializableExtra("ActionItem");
        innerItem = (InnerItem) intent.getSerializableExtra("InnerItem");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        header = new ProgressHeaderView(this, this);
        root.addView(header);
        updateHeader(actionItem == null ? "" : actionItem.name, null);
        addTabs(root);
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setOnTouchListener(new ActivityTouchListener(this));
        root.addView(contentLayout, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);

        if (intent.hasExtra("ApiFormShowList")) {
            ActionView view = new ActionView(this);
            contentLayout.addView(view, new LinearLayout.LayoutParams(-1, -1));
            view.bind(this, actionItem, (ApiResult) intent.getSerializableExtra("ApiFormShowList"), 0);
        } else if (actionItem != null && actionItem.actionType == 231) {
            contentLayout.addView(new WeShopOrderCartView(this), new LinearLayout.LayoutParams(-1, -1));
        } else if (actionItem != null && actionItem.actionType == 230) {
            contentLayout.addView(new WeShopOrderSubmitView(this), new LinearLayout.LayoutParams(-1, -1));
        } else if (actionItem != null && actionItem.actionType == 200003) {
            contentLayout.addView(new WeShopFinishView(this), new LinearLayout.LayoutParams(-1, -1));
        } else if (actionItem != null) {
            // No payload: the action's own server screen, loaded here.
            ActionView view = new ActionView(this);
            contentLayout.addView(view, new LinearLayout.LayoutParams(-1, -1));
            view.bind(this, actionItem, null, 0);
        }
    }

    /** A view registers to be told of the results that reach this screen. */
    public void addActivityResultListener(ActivityResultListener listener) {
        resultListeners.add(listener);
    }

    /** A view registers to store its state when the screen saves its own. */
    public void addSaveStateCallback(SaveStateCallback callback) {
        saveStateCallbacks.add(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityResultListener listener : new ArrayList<ActivityResultListener>(resultListeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (SaveStateCallback callback : saveStateCallbacks) {
            callback.onSaveState(outState);
        }
    }

    /** Shows the header's title; a null title keeps the current one. A subtitle goes on a second line. */
    public void updateHeader(String title, String subtitle) {
        if (title == null) {
            return;
        }
        String text = subtitle == null ? title : title + "\n" + subtitle;
        header.titleText.setText(text);
        setTitle(title);
    }

    /** The group's items as tabs over the content, with a bar under the selected one. */
    private void addTabs(LinearLayout root) {
        if (innerItem == null || !innerItem.showTabs || innerItem.group == null || innerItem.group.items.size() < 2) {
            return;
        }
        ArrayList items = innerItem.group.items;
        int width = screenWidth / items.size();
        tabBar = new LinearLayout(this);
        for (int i = 0; i < items.size(); i++) {
            ActionItem item = (ActionItem) items.get(i);
            FrameLayout tab = new FrameLayout(this);
            tab.setOnClickListener(new IndexedActivityClickListener(this, i));
            TextView label = new TextView(this);
            label.setText(item.name);
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, 12, 0, 12);
            label.setOnClickListener(new IndexedActivityClickListenerAlt(this, i));
            tab.addView(label, new FrameLayout.LayoutParams(-1, -2));
            tabBar.addView(tab, new LinearLayout.LayoutParams(width, -2));
            if (actionItem != null && selectedTab < 0 && item.actionId == actionItem.actionId && item.zid == actionItem.zid
                    && item.sourceId.equals(actionItem.sourceId) && item.name.equals(actionItem.name)) {
                selectedTab = i;
            }
        }
        root.addView(tabBar);
        tabIndicator = new View(this);
        tabIndicator.setBackgroundColor(getResources().getColor(R.color.tab_selected));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 6);
        params.leftMargin = Math.max(selectedTab, 0) * width;
        root.addView(tabIndicator, params);
        markTabs();
    }

    private void markTabs() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            TextView label = (TextView) ((FrameLayout) tabBar.getChildAt(i)).getChildAt(0);
            label.setTextColor(i == selectedTab ? getResources().getColor(R.color.tab_selected) : Color.DKGRAY);
        }
    }

    /**
     * Switches to the group's item at index: the bar under the tabs slides there (or jumps without
     * animation), and the item opens the way the app opens it.
     */
    public void selectItem(int index, boolean animate) {
        if (tabBar == null || animating || index == selectedTab) {
            return;
        }
        int width = screenWidth / tabBar.getChildCount();
        int distance = (index - Math.max(selectedTab, 0)) * width;
        selectedTab = index;
        markTabs();
        if (animate && distance != 0) {
            int step = Math.max(width / 8, 1);
            new BaseActivityProgressTask(this).execute(new Integer[]{Math.abs(distance), distance < 0 ? -step : step});
        } else {
            moveBy(this, distance);
        }
        ActionHandler.handle(this, (ActionItem) innerItem.group.items.get(index), innerItem);
    }

    /** Moves the bar under the tabs sideways. */
    public static void moveBy(BaseActivity activity, int offset) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.tabIndicator.getLayoutParams();
        params.leftMargin += offset;
        activity.tabIndicator.setLayoutParams(params);
    }

    /** While the bar slides, tab clicks are ignored. */
    public static void setAnimating(BaseActivity activity, boolean animating) {
        activity.animating = animating;
    }

    /** A touch on the screen closes its popup. */
    public void handleTouch() {
        dismissPopups();
    }

    public void dismissPopups() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
