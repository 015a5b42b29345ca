/*
 * Shows a page of feed items in an XListView that setData creates. The constructor builds nothing
 * else, so list and adapter stay null until setData runs, and calling refreshFooter earlier would
 * fail. Loading more increments pageNumber and runs FriendDynamicLoadMoreTask on a new thread. A
 * long enough downward pull that starts at the top runs FriendDynamicRefreshTask the same way.
 */
package cn.zhui.client2316424.view;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.component.XListView;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicItem;
import unnamed.FriendDynamicLoadMoreTask;
import unnamed.FriendDynamicPage;
import unnamed.FriendDynamicRefreshTask;

/**
 * The friends' feed, 20 posts a page: pulling the list down at its top reloads it, and the end
 * of the list loads the next page.
 */
public class WeShopFriendDynamicView extends LinearLayout {
    /** How far the list must be pulled down at its top to reload. */
    private static final int PULL_DISTANCE = 100;
    private BaseActivity activity;
    /**
     * Handler() binds to the looper of the thread that constructs the view, so posts to it run
     * there.
     */
    private final Handler handler = new Handler();
    private XListView list;
    private FriendDynamicAdapter adapter;
    private ArrayList<FriendDynamicItem> items = new ArrayList<FriendDynamicItem>();
    private int pageNumber;
    private int totalPages;
    /**
     * A value of -1 means no pull is being tracked.
     */
    private float pullStart = -1;

    public WeShopFriendDynamicView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setData(BaseActivity activity, FriendDynamicPage page) {
        this.activity = activity;
        items = page.items;
        pageNumber = page.info.pageNumber;
        totalPages = page.info.totalPages;
        list = new XListView(activity);
        // Page 3 of 3 marks the list as being on its last page, and page 2 of 3 does not.
        list.isLastPage = pageNumber >= totalPages;
        adapter = new FriendDynamicAdapter(this, activity, items);
        list.setAdapter(adapter);
        list.setOnLoadMoreListener(() -> {
            // The number is incremented before the task starts, so the task reads the number that
            // is already advanced.
            pageNumber++;
            new Thread(new FriendDynamicLoadMoreTask(this)).start();
        });
        list.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A pull is tracked only when the touch starts with the first row visible;
                // otherwise the start point is cleared.
                pullStart = list.getFirstVisiblePosition() == 0 ? event.getY() : -1;
            } else if (event.getAction() == MotionEvent.ACTION_UP && pullStart >= 0 && event.getY() - pullStart > PULL_DISTANCE) {
                // This is reached after a downward pull of more than PULL_DISTANCE. A touch down
                // at y 200 and up at y 350 moves 150 and reloads, while an up at y 280 moves 80
                // and does not. Clearing the start point stops the same gesture from counting
                // twice.
                pullStart = -1;
                new Thread(new FriendDynamicRefreshTask(this)).start();
            }
            // Returning false leaves the event to the list, so it still scrolls as usual.
            return false;
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshFooter(this);
    }

    public static Context getContext(WeShopFriendDynamicView v) {
        // Returns the activity set by setData, which is null before that call.
        return v.activity;
    }

    public static Handler getHandler(WeShopFriendDynamicView v) {
        return v.handler;
    }

    public static XListView getList(WeShopFriendDynamicView v) {
        return v.list;
    }

    public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView v) {
        return v.adapter;
    }

    public static ArrayList<FriendDynamicItem> getItems(WeShopFriendDynamicView v) {
        return v.items;
    }

    public static void setItems(WeShopFriendDynamicView v, ArrayList<FriendDynamicItem> items) {
        v.items = items;
    }

    public static int getPageNumber(WeShopFriendDynamicView v) {
        return v.pageNumber;
    }

    public static void setPageNumber(WeShopFriendDynamicView v, int page) {
        v.pageNumber = page;
    }

    public static int getTotalPages(WeShopFriendDynamicView v) {
        return v.totalPages;
    }

    public static void setTotalPages(WeShopFriendDynamicView v, int pages) {
        v.totalPages = pages;
    }

    /** The footer offers the next page, or goes after the last one. */
    public static void refreshFooter(WeShopFriendDynamicView v) {
        v.list.stopLoadMore();
    }
}
