/*
 * Builds a generic screen from the launching intent: a header, a row of group tabs when the
 * InnerItem's group has two or more items and showTabs is set, and a content area holding one view
 * chosen from the intent's extras or the ActionItem's actionType. Views inside it register
 * listeners and callbacks here, and the activity hands results, resumes, destroys and state saves
 * on to them. A tab change moves a coloured bar under the tabs, either at once or by handing the
 * slide to a BaseActivityProgressTask, and opens the chosen item through ActionHandler. A popup
 * and a TouchListener hooked into touch dispatch let views react to touches anywhere on the
 * screen.
 */
package cn.zhui.client2316424;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Menu;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.zhui.client2316424.view.ActionView;
import cn.zhui.client2316424.view.ContentShowView;
import unnamed.ContentMenuHolder;
import unnamed.ContentShowInfo;
import cn.zhui.client2316424.view.CListGridView;
import cn.zhui.client2316424.view.CListView;
import cn.zhui.client2316424.view.MListView;
import cn.zhui.client2316424.view.WeShopAlbumView;
import cn.zhui.client2316424.view.WeShopEvaluationView;
import cn.zhui.client2316424.view.WeShopMessageHistroyListView;
import cn.zhui.client2316424.view.WeShopLogisticView;
import cn.zhui.client2316424.view.WeShopMyOrderView;
import cn.zhui.client2316424.view.WeShopOrderDetailPage;
import cn.zhui.client2316424.view.WeShopOrderCartView;
import cn.zhui.client2316424.view.WeShopOrderSubmitView;
import cn.zhui.client2316424.view.WeShopFinishView;
import unnamed.ActionHandler;
import cn.zhui.client2316424.view.ModulePageView;
import cn.zhui.client2316424.view.CShakeView;
import cn.zhui.client2316424.view.CListMapView;
import cn.zhui.client2316424.view.PersonDetailPageView;
import cn.zhui.client2316424.view.WeiboDetailPageView;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.AlbumInfo;
import unnamed.ActivityTouchListener;
import unnamed.ApiResult;
import unnamed.BaseActivityProgressTask;
import unnamed.GridData;
import cn.zhui.client2316424.view.WeShopDetailPageView;
import cn.zhui.client2316424.view.WeShopAroundDetailView;
import cn.zhui.client2316424.view.WeShopAroundView;
import cn.zhui.client2316424.view.WeShopFriendDynamicView;
import cn.zhui.client2316424.view.WeShopShopHomeView;
import unnamed.ShopHomeResponse;
import unnamed.ShopInfo;
import unnamed.ShopResult;
import unnamed.ItemDetail;
import unnamed.TouchListener;
import cn.zhui.client2316424.view.WeShopCommentListView;
import unnamed.ImageLoader;
import unnamed.GroupTabClickListener;
import unnamed.GroupTabLabelClickListener;
import unnamed.InnerItem;
import unnamed.FriendDynamicPage;
import unnamed.HomePageResult;
import unnamed.UserInfoResult;
import cn.zhui.client2316424.view.WeShopCityListView;
import cn.zhui.client2316424.view.WeShopLoginView;
import cn.zhui.client2316424.view.WeShopReceiverAddressAddView;
import cn.zhui.client2316424.view.WeShopReceiverAddressDetailView;
import cn.zhui.client2316424.view.WeShopReceiverAddressMgtView;
import cn.zhui.client2316424.view.WeShopPersonalCenterView;
import cn.zhui.client2316424.view.WeShopUserInfoView;
import unnamed.MyOrderResult;
import unnamed.PageInfo;
import unnamed.ProgressHeaderView;
import unnamed.SaveStateCallback;
import unnamed.Callback;
import unnamed.LifecycleDestroyCallback;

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
    /**
     * Width of the default display in pixels, read in onCreate before the tabs are built, since
     * each tab's width is this divided by the tab count.
     */
    public int screenWidth;
    /**
     * Read from the intent's ActionItem and InnerItem extras; either can be null, which is why
     * most branches of onCreate check actionItem first.
     */
    public ActionItem actionItem;
    public InnerItem innerItem;
    public ProgressHeaderView header;
    public LinearLayout contentLayout;
    /** The content page this screen shows, when it shows one. */
    public ContentShowView contentShowView;
    /** The account the app is logged in with (its userId). */
    public MyApplication userInfo = MyApplication.instance;
    /** What the screen shows: the id of the record (extra RequestID). */
    public PageInfo pageInfo = new PageInfo();
    /** The popup a screen shows; a touch on the screen closes it. */
    public PopupWindow popup;
    /** Told of every touch on the screen. */
    public TouchListener touchListener;
    /** The state saved before the screen was re-created, for views to restore; null on a first start. */
    public Bundle savedState;
    /**
     * Filled by the content views; each list is walked in registration order by the matching
     * lifecycle method below.
     */
    private final ArrayList<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();
    private final ArrayList<SaveStateCallback> saveStateCallbacks = new ArrayList<SaveStateCallback>();
    private final ArrayList<Callback> resumeCallbacks = new ArrayList<Callback>();
    private final ArrayList<LifecycleDestroyCallback> destroyCallbacks = new ArrayList<LifecycleDestroyCallback>();
    private LinearLayout tabBar;
    private View tabIndicator;
    /**
     * Index of the highlighted tab in the group's items; -1 until an item matches the opened
     * action or a tab is picked.
     */
    private int selectedTab = -1;
    /**
     * True while a slide is in progress; set from outside through setAnimating and checked by
     * selectItem.
     */
    private boolean animating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept before any content view is built, so the views built below can read their restored
        // state.
        savedState = savedInstanceState;
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        Intent intent = getIntent();
        actionItem = (ActionItem) intent.getSerializableExtra("ActionItem");
        innerItem = (InnerItem) intent.getSerializableExtra("InnerItem");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The header must exist before setTitleText, which writes to its titleText; with no
        // ActionItem the title is empty.
        header = new ProgressHeaderView(this, this);
        root.addView(header);
        setTitleText(actionItem == null ? "" : actionItem.name, null);
        // The tabs go between the header and the content, and need screenWidth, which is set
        // above.
        addTabs(root);
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setOnTouchListener(new ActivityTouchListener(this));
        // Zero height with weight 1 lets the content take all the height left under the header and
        // tabs.
        root.addView(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // The first matching branch wins: ContentShow is checked before any payload extra, and,
        // for example, an intent with both UserInfo and HomePage extras shows the user info view.
        // Without an ActionItem and without a matching extra, the content area stays empty.
        if (intent.getBooleanExtra("ContentShow", false)) {
            contentShowView = new ContentShowView(this, actionItem);
            contentLayout.addView(contentShowView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        } else if (intent.hasExtra("UserInfo")) {
            WeShopUserInfoView userInfoView = new WeShopUserInfoView(this);
            userInfoView.setUserInfo(this, (UserInfoResult) intent.getSerializableExtra("UserInfo"), intent.getStringExtra("PlusParams"));
            contentLayout.addView(userInfoView);
        } else if (intent.hasExtra("HomePage")) {
            WeShopPersonalCenterView centerView = new WeShopPersonalCenterView(this);
            centerView.bind(this, actionItem, (HomePageResult) intent.getSerializableExtra("HomePage"));
            contentLayout.addView(centerView);
        } else if (actionItem != null && actionItem.actionType == 200008) {
            contentLayout.addView(new WeShopLoginView(this));
        } else if (intent.hasExtra("ApiFormShowList")) {
            ActionView view = new ActionView(this);
            contentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            view.bind(this, actionItem, (ApiResult) intent.getSerializableExtra("ApiFormShowList"), 0);
        } else if (intent.hasExtra("WeShopItemInfo")) {
            WeShopDetailPageView view = new WeShopDetailPageView(this);
            view.bindData(this, actionItem, (ItemDetail) intent.getSerializableExtra("WeShopItemInfo"));
            contentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else if (intent.hasExtra("ShopHomeIndex")) {
            WeShopShopHomeView view = new WeShopShopHomeView(this);
            contentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            view.bindData(this, actionItem, (ShopHomeResponse) intent.getSerializableExtra("ShopHomeIndex"));
        } else if (intent.hasExtra("ShopList")) {
            WeShopAroundView view = new WeShopAroundView(this);
            contentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            view.bind(this, (ArrayList) intent.getSerializableExtra("DistrictList"), actionItem, (ShopResult) intent.getSerializableExtra("ShopList"));
        } else if (intent.hasExtra("AroundShopDetail")) {
            WeShopAroundDetailView view = new WeShopAroundDetailView(this);
            contentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            view.setData(this, (ShopInfo) intent.getSerializableExtra("AroundShopDetail"));
        } else if (intent.hasExtra("MyOrderList")) {
            contentLayout.addView(new WeShopMyOrderView(this, (MyOrderResult) intent.getSerializableExtra("MyOrderList")));
        } else if (actionItem != null && actionItem.actionType == ActionHandler.ORDER_DETAIL) {
            // The record id goes into pageInfo before the view is constructed, so the view can
            // find it there.
            pageInfo.requestId = intent.getStringExtra("RequestID");
            contentLayout.addView(new WeShopOrderDetailPage(this));
        } else if (actionItem != null && actionItem.actionType == ActionHandler.LOGISTICS) {
            contentLayout.addView(new WeShopLogisticView(this, actionItem));
        } else if (intent.hasExtra("FriendDynamicList")) {
            WeShopFriendDynamicView view = new WeShopFriendDynamicView(this);
            contentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            view.setData(this, (FriendDynamicPage) intent.getSerializableExtra("FriendDynamicList"));
        } else if (actionItem != null && actionItem.actionType == 230) {
            contentLayout.addView(new WeShopOrderSubmitView(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else if (actionItem != null && actionItem.actionType == 200003) {
            contentLayout.addView(new WeShopFinishView(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else if (actionItem != null && actionItem.actionType == 233) {
            contentLayout.addView(new WeShopOrderCartView(this));
        } else if (actionItem != null && actionItem.actionType == 701) {
            contentLayout.addView(new CListGridView(this, actionItem));
        } else if (actionItem != null && actionItem.actionType == 702) {
            contentLayout.addView(new CListView(this, actionItem));
        } else if (actionItem != null && actionItem.actionType == 222) {
            WeShopCommentListView view = new WeShopCommentListView(this);
            contentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            view.bindData(this, actionItem);
        } else if (actionItem != null && actionItem.actionType == 703) {
            contentLayout.addView(new MListView(this, actionItem));
        } else if (actionItem != null && actionItem.actionType == 704) {
            contentLayout.addView(new ModulePageView(this, actionItem));
        } else if (actionItem != null && actionItem.actionType == 705) {
            contentLayout.addView(new CShakeView(this, actionItem));
        } else if (actionItem != null && actionItem.actionType == 244) {
            contentLayout.addView(new WeShopEvaluationView(this, actionItem));
        } else if (actionItem != null && actionItem.actionType == ActionHandler.MESSAGE_HISTORY) {
            contentLayout.addView(new WeShopMessageHistroyListView(this, actionItem), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else if (actionItem != null && actionItem.actionType == 210) {
            contentLayout.addView(new WeShopReceiverAddressMgtView(this));
        } else if (actionItem != null && (actionItem.actionType == 211 || actionItem.actionType == 213)) {
            contentLayout.addView(new WeShopReceiverAddressAddView(this));
        } else if (actionItem != null && actionItem.actionType == 212) {
            contentLayout.addView(new WeShopReceiverAddressDetailView(this));
        } else if (actionItem != null && actionItem.actionType == 200005) {
            contentLayout.addView(new WeShopCityListView(this));
        } else if (actionItem != null && actionItem.actionType == 706) {
            contentLayout.addView(new CListMapView(this, actionItem), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else if (actionItem != null && actionItem.actionType == 707) {
            contentLayout.addView(new PersonDetailPageView(this, actionItem), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else if (actionItem != null && actionItem.actionType == 708) {
            contentLayout.addView(new WeiboDetailPageView(this, actionItem), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else if (actionItem != null && actionItem.actionType == 200007) {
            WeShopAlbumView view = new WeShopAlbumView(this);
            contentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            view.init(this, (AlbumInfo) intent.getSerializableExtra("CoverInfo"), intent.getParcelableArrayListExtra("SelectedPics"));
        } else if (actionItem != null) {
            // No payload: the action's own server screen, loaded here.
            ActionView view = new ActionView(this);
            contentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            view.bind(this, actionItem, null, 0);
        }
    }

    /** A view registers to be told of the results that reach this screen. */
    public void addActivityResultListener(ActivityResultListener listener) {
        resultListeners.add(listener);
    }

    /** A view that has left the screen stops being told of results. */
    public void removeActivityResultListener(ActivityResultListener listener) {
        resultListeners.remove(listener);
    }

    /** A view registers to be told when the screen comes back to the front. */
    public void addResumeCallback(Callback callback) {
        resumeCallbacks.add(callback);
    }

    /** A view registers to be told when the screen goes away. */
    public void addDestroyCallback(LifecycleDestroyCallback callback) {
        destroyCallbacks.add(callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (Callback callback : resumeCallbacks) {
            callback.onAction();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroy callbacks run before the activity's own teardown.
        for (LifecycleDestroyCallback callback : destroyCallbacks) {
            callback.onDestroy();
        }
        super.onDestroy();
    }

    /** A view registers to store its state when the screen saves its own. */
    public void addSaveStateCallback(SaveStateCallback callback) {
        saveStateCallbacks.add(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Walks a copy, so a listener may add or remove listeners while it is being told without
        // breaking the loop.
        for (ActivityResultListener listener : new ArrayList<ActivityResultListener>(resultListeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The content's info screen: its title and what the server tells of it. */
    public void showContentInfo(ContentShowInfo info) {
        new AlertDialog.Builder(this).setTitle(info.title).setMessage(info.info).setPositiveButton(R.string.Okay, null).show();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (contentShowView != null) {
            // Returning true shows the menu that ContentMenuHolder prepared for the content page;
            // screens without one keep the default handling.
            new ContentMenuHolder(contentShowView).prepareMenu(menu);
            return true;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Views write into the same bundle after the activity's own state; it comes back as
        // savedState when the screen is re-created.
        super.onSaveInstanceState(outState);
        for (SaveStateCallback callback : saveStateCallbacks) {
            callback.onSaveState(outState);
        }
    }

    /** Shows the header's title; a null title keeps the current one. A subtitle goes on a second line. */
    public void setTitleText(String title, String subtitle) {
        if (title == null) {
            return;
        }
        // The header gets both lines, while the activity's own title gets the title alone.
        String text = subtitle == null ? title : title + "\n" + subtitle;
        header.titleText.setText(text);
        setTitle(title);
    }

    /** The group's items as tabs over the content, with a bar under the selected one. */
    private void addTabs(LinearLayout root) {
        // No tabs without an InnerItem, with showTabs off, without a group, or with fewer than two
        // items.
        if (innerItem == null || !innerItem.showTabs || innerItem.group == null || innerItem.group.items.size() < 2) {
            return;
        }
        ArrayList items = innerItem.group.items;
        // Integer division: 720 pixels over 3 items gives tabs 240 wide; any remainder is left
        // unused at the right.
        int width = screenWidth / items.size();
        tabBar = new LinearLayout(this);
        for (int i = 0; i < items.size(); i++) {
            ActionItem item = (ActionItem) items.get(i);
            FrameLayout tab = new FrameLayout(this);
            tab.setOnClickListener(new GroupTabClickListener(this, i));
            TextView label = new TextView(this);
            label.setText(item.name);
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, 12, 0, 12);
            label.setOnClickListener(new GroupTabLabelClickListener(this, i));
            tab.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            tabBar.addView(tab, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The first item whose actionId, zid, sourceId and name all equal the opened action's
            // becomes the selected tab; the selectedTab < 0 test keeps later equal items from
            // taking over. The equals calls need the item's sourceId and name to be non-null.
            if (actionItem != null && selectedTab < 0 && item.actionId == actionItem.actionId && item.zid == actionItem.zid
                    && item.sourceId.equals(actionItem.sourceId) && item.name.equals(actionItem.name)) {
                selectedTab = i;
            }
        }
        root.addView(tabBar);
        tabIndicator = new View(this);
        tabIndicator.setBackgroundColor(getResources().getColor(R.color.tab_selected));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 6);
        // The bar is 6 pixels high and starts under the selected tab, or under the first one when
        // none matched; selected tab 2 with width 240 gives a left margin of 480.
        params.leftMargin = Math.max(selectedTab, 0) * width;
        root.addView(tabIndicator, params);
        markTabs();
    }

    private void markTabs() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Relies on each tab holding its label as its first child, as addTabs builds it; with
            // selectedTab at -1 no label is highlighted.
            TextView label = (TextView) ((FrameLayout) tabBar.getChildAt(i)).getChildAt(0);
            label.setTextColor(i == selectedTab ? getResources().getColor(R.color.tab_selected) : Color.DKGRAY);
        }
    }

    /**
     * Switches to the group's item at index: the bar under the tabs slides there (or jumps without
     * animation), and the item opens the way the app opens it.
     */
    public void selectItem(int index, boolean animate) {
        // A click is ignored when there are no tabs, while the bar slides, or on the tab already
        // selected.
        if (tabBar == null || animating || index == selectedTab) {
            return;
        }
        int width = screenWidth / tabBar.getChildCount();
        // Measured from tab 0 when none was selected, since that is where addTabs put the bar.
        // With width 240, going from tab 0 to tab 2 gives 480, and from tab 2 back to tab 0 gives
        // -480.
        int distance = (index - Math.max(selectedTab, 0)) * width;
        // selectedTab changes before the slide starts, so a second click on the same tab is
        // ignored at once.
        selectedTab = index;
        markTabs();
        if (animate && distance != 0) {
            // The task gets the total distance and a signed step of an eighth of a tab, at least
            // one pixel: 480 and 30 for the move above, 480 and -30 going back.
            int step = Math.max(width / 8, 1);
            new BaseActivityProgressTask(this).execute(new Integer[]{Math.abs(distance), distance < 0 ? -step : step});
        } else {
            // Also reached when the distance is 0, which leaves the margin as it is.
            moveBy(this, distance);
        }
        // innerItem is non-null here because tabBar is only built when it is.
        ActionHandler.handle(this, (ActionItem) innerItem.group.items.get(index), innerItem);
    }

    /** Moves the bar under the tabs sideways. */
    public static void moveBy(BaseActivity activity, int offset) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.tabIndicator.getLayoutParams();
        // A negative offset moves the bar left; setting the params again makes the layout take the
        // new margin.
        params.leftMargin += offset;
        activity.tabIndicator.setLayoutParams(params);
    }

    /** While the bar slides, tab clicks are ignored. */
    public static void setAnimating(BaseActivity activity, boolean animating) {
        activity.animating = animating;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            // The listener sees each event first, and the event is still dispatched to the views
            // as usual.
            touchListener.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /** Applies the popup's changed settings while it shows. */
    public void refresh() {
        // Nothing happens when no popup is set or it is not showing.
        if (popup != null && popup.isShowing()) {
            popup.update();
        }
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

    /** A page of the picture grid came: its title becomes the screen's. */
    public void onDataLoaded(GridData data) {
        // An empty title keeps the current one; data.title must not be null.
        if (data.title.length() > 0) {
            setTitleText(data.title, null);
        }
    }

    /** Values the screen's view hands back to whoever opened the screen. */
    public void applyResultExtras(HashMap<String, String> extras) {
        Intent data = new Intent();
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            data.putExtra(entry.getKey(), entry.getValue());
        }
        // Every entry becomes a string extra of the result; a later call replaces the result set
        // by an earlier one.
        setResult(RESULT_OK, data);
    }
}
