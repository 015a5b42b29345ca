/*
 * Builds a user's home page entirely in code and pages its content in from worker threads. bind()
 * lays out a refresh panel hidden above the view, the header labels, the tabs, an empty-state text
 * and the list, then loads page 1. Scrolling to the last row calls nextPage(), which raises the
 * page counter of the current tab and starts that tab's loader. The loaders and listeners reach
 * all state through the static accessors. list.lastPage is the guard against a second request:
 * nextPage() sets it before loading, and the scroll listener asks for more only while it is false.
 * Pull is shared between PageList, which writes it, and the touch listener.
 */
package cn.zhui.client2316424.view;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.ActionItem;
import unnamed.DensityUtil;
import unnamed.HidePersonalCenterViewTask;
import unnamed.HomePageResult;
import unnamed.HomePageUser;
import unnamed.LoadingDialog;
import unnamed.PersonalCenterActivityResultListener;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterRowAdapter;
import unnamed.PersonalCenterDefaultLoader;
import unnamed.PersonalCenterFollowTask;
import unnamed.PersonalCenterKid2Loader;
import unnamed.PersonalCenterKid3Loader;
import unnamed.PersonalCenterKid4Loader;
import unnamed.PersonalCenterRefreshTask;
import unnamed.PersonalCenterRefresher;
import unnamed.PersonalCenterTouchListener;

/**
 * A user's home page: a header with his name, follow label and follower count, a pull-down panel
 * that refreshes, tabs for the menu rows (default), pictures (kid 2) and the two feeds (kid 3 and
 * 4), and one list that shows the chosen tab 20 rows a page.
 */
public class WeShopPersonalCenterView extends LinearLayout {
    /** How far the list is pulled down at its top: 0, or below 0 while pulled. */
    public static class Pull {
        /**
         * For example, dragging 80 px down from the press point gives -80.
         */
        public int offset;
    }

    /** The list; lastPage is true once its last page is shown. */
    public static class PageList extends ListView {
        /**
         * Also blocks new requests while a page is loading, because nextPage() sets it to true
         * first.
         */
        public boolean lastPage;
        private final Pull pull;
        private float downY;

        /**
         * The Pull object is owned by the view and shared with its touch listener.
         */
        PageList(Context context, Pull pull) {
            super(context);
            this.pull = pull;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Remember where the press began, so later moves measure the drag from there.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && getFirstVisiblePosition() == 0) {
                // Counted only while the first row is visible. min(0, …) keeps upward drags at 0,
                // so a drag from y=100 to y=180 gives -80.
                pull.offset = (int) Math.min(0, downY - event.getY());
            }
            // The offset is updated before super, so handlers reached from it read the current
            // drag.
            boolean handled = super.dispatchTouchEvent(event);
            // Reset only after super, so the up event itself still sees how far the list was
            // pulled.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                pull.offset = 0;
            }
            return handled;
        }
    }

    private BaseActivity activity;
    private ActionItem item;
    private HomePageUser state;
    private HomePageResult result;
    private final Handler handler = new Handler();
    private LoadingDialog dialog;
    private final Pull pull = new Pull();
    private PageList list;
    private LinearLayout panel;
    private TextView hint, empty, nameLabel, followLabel, countLabel, followMark;
    private ProgressBar loadingView;
    private Animation followAnimation;
    /**
     * reload() sets reuseAdapter. Both flags are otherwise only set and read through the
     * accessors.
     */
    private boolean reuseAdapter, needRefresh;
    /** The tab shown: 0 the menu rows, 2, 3 or 4 the kid filter. */
    private int kid;
    /**
     * Each tab keeps its own current page and page count. Both start at 1, and reload() puts every
     * current page to 0.
     */
    private int page = 1, pages = 1, picturePage = 1, picturePages = 1, kid3Page = 1, kid3Pages = 1, kid4Page = 1, kid4Pages = 1;
    /**
     * Items loaded so far for each tab, as raw lists filled by the loaders.
     */
    private ArrayList items = new ArrayList(), pictures = new ArrayList(), kid3Items = new ArrayList(), kid4Items = new ArrayList();
    /**
     * Pairs made by buildRows for the two-column tabs. They stay null until set.
     */
    private ArrayList rows, pictureRows;
    private PersonalCenterRowAdapter rowAdapter;
    private PersonalCenterAdapter kid3Adapter, kid4Adapter;

    /**
     * Only sets orientation. bind() must be called before anything else, since every field it
     * fills is null until then.
     */
    public WeShopPersonalCenterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Fills the fields and builds the views. The order of addView calls is the order on screen.
     */
    public void bind(BaseActivity activity, ActionItem item, HomePageResult result) {
        this.activity = activity;
        this.item = item;
        this.result = result;
        this.state = result.user;
        dialog = LoadingDialog.create(activity);
        panel = new LinearLayout(activity);
        hint = new TextView(activity);
        hint.setText(R.string.release_to_refresh);
        hint.setVisibility(GONE);
        panel.addView(hint);
        // The panel is 150 dp high with a -150 dp top margin, so it sits fully above the view
        // until pulled in. At density 2 that is 300 px and -300 px.
        LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(activity, 150));
        panelParams.setMargins(0, -DensityUtil.dipToPx(activity, 150), 0, 0);
        addView(panel, panelParams);
        loadingView = new ProgressBar(activity);
        addView(loadingView);
        nameLabel = new TextView(activity);
        nameLabel.setText(state.name);
        addView(nameLabel);
        followLabel = new TextView(activity);
        // A followed user shows the lblBought text. Otherwise the text is the follow string plus
        // "TA".
        followLabel.setText(activity.getString(state.followed ? R.string.lblBought : R.string.follow) + (state.followed ? "" : "TA"));
        followLabel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The follow request runs off the UI thread, and each tap starts its own thread.
                new Thread(new PersonalCenterFollowTask(WeShopPersonalCenterView.this)).start();
            }
        });
        addView(followLabel);
        followMark = new TextView(activity);
        followMark.setText("+1");
        addView(followMark);
        // Grows to 1.5 times size over 500 ms. It is kept here for the follow task, which gets it
        // through getFollowAnimation.
        followAnimation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f);
        followAnimation.setDuration(500);
        countLabel = new TextView(activity);
        countLabel.setText(activity.getString(R.string.lblLatest) + " " + state.followers);
        addView(countLabel);
        LinearLayout tabs = new LinearLayout(activity);
        // Indexed by kid. Entry 1 is 0 and never read, because the loop below skips kid 1.
        int[] labels = {R.string.image_home, 0, R.string.tab_pictures, R.string.tab_posts, R.string.tab_dynamics};
        for (final int k : new int[]{0, 2, 3, 4}) {
            TextView tab = new TextView(activity);
            tab.setText(labels[k]);
            tab.setPadding(10, 10, 10, 10);
            tab.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // kid is set first so the refresh task loads the tab just tapped. run()
                    // executes on the UI thread and starts no thread.
                    kid = k;
                    new PersonalCenterRefreshTask(WeShopPersonalCenterView.this).run();
                }
            });
            tabs.addView(tab);
        }
        addView(tabs);
        empty = new TextView(activity);
        empty.setText(R.string.nothing_here);
        empty.setVisibility(GONE);
        addView(empty);
        list = new PageList(activity, pull);
        list.setOnTouchListener(new PersonalCenterTouchListener(this));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Load more when the last row shows, the list is not empty, no page is pending and
                // the dialog is hidden. For example first 15 + visible 5 >= total 20 triggers it.
                if (total > 0 && first + visible >= total && !list.lastPage && !dialog.isShowing()) {
                    nextPage();
                }
            }
        });
        // Height 0 with weight 1 makes the list fill the height left under the header.
        addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        activity.addActivityResultListener(new PersonalCenterActivityResultListener(this));
        // The hide task is posted, so it runs after bind() returns and the first load has started.
        reload(this);
        handler.post(new HidePersonalCenterViewTask(this));
    }

    /** Loads the next page of the tab shown. */
    private void nextPage() {
        // Set before the load starts so scroll events during loading cannot start a second
        // request.
        list.lastPage = true;
        dialog.show();
        // Kids 2, 3 and 4 have their own counter and loader. Any other value, 0 included, uses the
        // default one.
        if (kid == 2) {
            picturePage++;
            new Thread(new PersonalCenterKid2Loader(this)).start();
        } else if (kid == 3) {
            kid3Page++;
            new Thread(new PersonalCenterKid3Loader(this)).start();
        } else if (kid == 4) {
            kid4Page++;
            new Thread(new PersonalCenterKid4Loader(this)).start();
        } else {
            page++;
            new Thread(new PersonalCenterDefaultLoader(this)).start();
        }
    }

    /** Loads the first page of the tab shown again, reusing its adapter. */
    public static void reload(WeShopPersonalCenterView v) {
        // Every counter goes to 0, so nextPage() raises the current tab's counter to 1. The other
        // tabs stay at 0 until they load again.
        v.reuseAdapter = true;
        v.page = v.picturePage = v.kid3Page = v.kid4Page = 0;
        v.nextPage();
    }

    /** Pulled far enough: hides the hint and reloads. */
    public static void hideHintAndReload(WeShopPersonalCenterView v) {
        // The refresher is posted rather than called, so it runs after the current touch event is
        // done.
        v.hint.setVisibility(GONE);
        v.handler.post(new PersonalCenterRefresher(v));
    }

    /** Rows of two: the menu rows or pictures side by side. */
    public static ArrayList buildRows(WeShopPersonalCenterView v, ArrayList cells) {
        // Two cells per row. An odd count leaves one cell in the last row, for example 5 cells
        // give [[0,1],[2,3],[4]], and an empty list gives no rows.
        ArrayList pairs = new ArrayList();
        for (int i = 0; i < cells.size(); i += 2) {
            ArrayList pair = new ArrayList();
            pair.add(cells.get(i));
            if (i + 1 < cells.size()) {
                pair.add(cells.get(i + 1));
            }
            pairs.add(pair);
        }
        return pairs;
    }

    /**
     * The accessors below give the loaders, listeners and tasks access to the private fields and
     * views.
     */
    public static BaseActivity getHostActivity(WeShopPersonalCenterView v) { return v.activity; }
    public static Handler getHandler(WeShopPersonalCenterView v) { return v.handler; }
    public static ActionItem getActionItem(WeShopPersonalCenterView v) { return v.item; }
    public static PageList getList(WeShopPersonalCenterView v) { return v.list; }
    public static LoadingDialog getDialog(WeShopPersonalCenterView v) { return v.dialog; }
    public static boolean isReuseAdapter(WeShopPersonalCenterView v) { return v.reuseAdapter; }
    public static void setReuseAdapter(WeShopPersonalCenterView v, boolean reuse) { v.reuseAdapter = reuse; }
    public static View getEmptyView(WeShopPersonalCenterView v) { return v.empty; }
    public static View getLoadingView(WeShopPersonalCenterView v) { return v.loadingView; }
    public static Pull getPull(WeShopPersonalCenterView v) { return v.pull; }
    public static View getHint(WeShopPersonalCenterView v) { return v.hint; }
    public static View getPanel(WeShopPersonalCenterView v) { return v.panel; }
    public static boolean isNeedRefresh(WeShopPersonalCenterView v) { return v.needRefresh; }
    public static void setNeedRefresh(WeShopPersonalCenterView v, boolean refresh) { v.needRefresh = refresh; }
    public static HomePageUser getState(WeShopPersonalCenterView v) { return v.state; }
    public static void setState(WeShopPersonalCenterView v, HomePageUser user) { v.state = user; }
    public static TextView getFollowLabel(WeShopPersonalCenterView v) { return v.followLabel; }
    public static TextView getCountLabel(WeShopPersonalCenterView v) { return v.countLabel; }
    public static Animation getFollowAnimation(WeShopPersonalCenterView v) { return v.followAnimation; }
    public static View getFollowMark(WeShopPersonalCenterView v) { return v.followMark; }

    // The menu rows (no kid filter).
    public static int getPage(WeShopPersonalCenterView v) { return v.page; }
    /**
     * Page count of the menu rows. The default loader sets it, and the value compared against it
     * is the current page.
     */
    public static int getPages(WeShopPersonalCenterView v) { return v.pages; }
    public static void setPage(WeShopPersonalCenterView v, int page) { v.page = page; }
    public static void setPages(WeShopPersonalCenterView v, int pages) { v.pages = pages; }
    public static void setResult(WeShopPersonalCenterView v, HomePageResult result) { v.result = result; }
    public static void setItems(WeShopPersonalCenterView v, ArrayList items) { v.items = items; }
    public static ArrayList getItems(WeShopPersonalCenterView v) { return v.items; }
    public static void setRows(WeShopPersonalCenterView v, ArrayList rows) { v.rows = rows; }
    public static ArrayList getRows(WeShopPersonalCenterView v) { return v.rows; }
    public static PersonalCenterRowAdapter getRowAdapter(WeShopPersonalCenterView v) { return v.rowAdapter; }
    public static void setRowAdapter(WeShopPersonalCenterView v, PersonalCenterRowAdapter adapter) { v.rowAdapter = adapter; }

    // kid 2: pictures.
    public static int getPicturePage(WeShopPersonalCenterView v) { return v.picturePage; }
    /**
     * Current page and page count of the picture tab, kept apart from the other tabs.
     */
    public static int getPicturePages(WeShopPersonalCenterView v) { return v.picturePages; }
    public static void setPicturePage(WeShopPersonalCenterView v, int page) { v.picturePage = page; }
    public static void setPicturePages(WeShopPersonalCenterView v, int pages) { v.picturePages = pages; }
    public static ArrayList getPictures(WeShopPersonalCenterView v) { return v.pictures; }
    public static void setPictureRows(WeShopPersonalCenterView v, ArrayList rows) { v.pictureRows = rows; }
    public static ArrayList getPictureRows(WeShopPersonalCenterView v) { return v.pictureRows; }

    // kid 3.
    public static int getKid3Page(WeShopPersonalCenterView v) { return v.kid3Page; }
    /**
     * Paging state, items and adapter of the kid 3 list.
     */
    public static int getKid3Pages(WeShopPersonalCenterView v) { return v.kid3Pages; }
    public static void setKid3Page(WeShopPersonalCenterView v, int page) { v.kid3Page = page; }
    public static void setKid3Pages(WeShopPersonalCenterView v, int pages) { v.kid3Pages = pages; }
    public static ArrayList getKid3Items(WeShopPersonalCenterView v) { return v.kid3Items; }
    public static void setKid3Items(WeShopPersonalCenterView v, ArrayList items) { v.kid3Items = items; }
    public static PersonalCenterAdapter getKid3Adapter(WeShopPersonalCenterView v) { return v.kid3Adapter; }
    public static void setKid3Adapter(WeShopPersonalCenterView v, PersonalCenterAdapter adapter) { v.kid3Adapter = adapter; }

    // kid 4.
    public static int getKid4Page(WeShopPersonalCenterView v) { return v.kid4Page; }
    /**
     * Paging state, items and adapter of the kid 4 list.
     */
    public static int getKid4Pages(WeShopPersonalCenterView v) { return v.kid4Pages; }
    public static void setKid4Page(WeShopPersonalCenterView v, int page) { v.kid4Page = page; }
    public static void setKid4Pages(WeShopPersonalCenterView v, int pages) { v.kid4Pages = pages; }
    public static ArrayList getKid4Items(WeShopPersonalCenterView v) { return v.kid4Items; }
    public static void setKid4Items(WeShopPersonalCenterView v, ArrayList items) { v.kid4Items = items; }
    public static PersonalCenterAdapter getKid4Adapter(WeShopPersonalCenterView v) { return v.kid4Adapter; }
    public static void setKid4Adapter(WeShopPersonalCenterView v, PersonalCenterAdapter adapter) { v.kid4Adapter = adapter; }
}
