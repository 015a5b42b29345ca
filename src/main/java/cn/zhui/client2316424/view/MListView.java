/*
 * Shows an article list in an XListView and pages it 20 articles at a time. The constructor posts
 * a refresh runnable to the main-thread handler. Scrolling to the last row starts load-more, which
 * works out the next page from how many items are held and posts a reload runnable. startLoad runs
 * the load task on a worker thread, one at a time, and postUpdate hands the work back to the
 * handler. The static getters and setters give those runnables and tasks the shared state: items,
 * result, page, page count and adapter.
 */
package cn.zhui.client2316424.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.component.XListView;
import unnamed.ActionItem;
import unnamed.AdapterConfig;
import unnamed.ArticleListResult;
import unnamed.ListScrollListener;
import unnamed.MListAdapter;
import unnamed.MListLoadTask;
import unnamed.MListRefreshRunnable;
import unnamed.MListReloadRunnable;
import unnamed.MListUpdateRunnable;

/**
 * The article list: 20 articles a page; scrolling to the end loads the next page.
 */
public class MListView extends LinearLayout {
    /**
     * Also divides the item count to find the next page number.
     */
    private static final int PAGE_SIZE = 20;
    private final BaseActivity activity;
    private final ActionItem source;
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final XListView listView;
    private final AdapterConfig adapterConfig;
    private MListAdapter adapter;
    /**
     * Raw list that setItems replaces as a whole; its size drives the next page number.
     */
    private List items = new ArrayList();
    private ArticleListResult listResult;
    /**
     * Pages count from 1.
     */
    private int currentPage = 1;
    private int pageCount;
    /**
     * Kept so that startLoad and onLoadMore can tell whether a load is still running.
     */
    private Thread loadThread;

    public MListView(BaseActivity activity, ActionItem source) {
        super(activity);
        this.activity = activity;
        this.source = source;
        listView = new XListView(activity);
        adapterConfig = new AdapterConfig(new ListScrollListener() {
            public void onScroll(int firstVisible, int visibleCount, int totalCount) {
                // Fires once the last visible row reaches the end, for example rows 15 to 19 of 20
                // give 15 + 5 >= 20. An empty list has a total of 0 and never starts load-more.
                if (totalCount > 0 && firstVisible + visibleCount >= totalCount) {
                    listView.startLoadMore();
                }
            }
        });
        listView.setOnScrollListener(adapterConfig);
        listView.setOnLoadMoreListener(new XListView.OnLoadMoreListener() {
            public void onLoadMore() {
                // While a load thread is alive the request is skipped, so two page loads never
                // overlap.
                if (loadThread == null || !loadThread.isAlive()) {
                    // With 40 items this gives 40 / 20 + 1 = 3. With 45 items it also gives 3,
                    // because integer division drops the partial page.
                    currentPage = items.size() / PAGE_SIZE + 1;
                    handler.post(new MListReloadRunnable(MListView.this));
                }
                // Load-more is ended whether or not a load was started.
                listView.stopLoadMore();
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The first load is posted rather than run here, so it runs only after construction has
        // finished.
        handler.post(new MListRefreshRunnable(this));
    }

    /** Loads the current page on a worker thread, unless a load is running. */
    public static void startLoad(MListView view) {
        // A null thread means no load has been started yet.
        if (view.loadThread == null || !view.loadThread.isAlive()) {
            view.loadThread = new Thread(new MListLoadTask(view));
            view.loadThread.start();
        }
    }

    public static void postUpdate(MListView view) {
        view.handler.post(new MListUpdateRunnable(view));
    }

    public static BaseActivity getActivity(MListView view) {
        return view.activity;
    }

    public static ActionItem getSource(MListView view) {
        return view.source;
    }

    public static Handler getHandler(MListView view) {
        return view.handler;
    }

    public static XListView getListView(MListView view) {
        return view.listView;
    }

    public static AdapterConfig getAdapterConfig(MListView view) {
        return view.adapterConfig;
    }

    public static MListAdapter getAdapter(MListView view) {
        return view.adapter;
    }

    public static void setAdapter(MListView view, MListAdapter adapter) {
        view.adapter = adapter;
    }

    public static List getItems(MListView view) {
        return view.items;
    }

    public static void setItems(MListView view, List items) {
        view.items = items;
    }

    public static ArticleListResult getListResult(MListView view) {
        return view.listResult;
    }

    public static void setListResult(MListView view, ArticleListResult result) {
        view.listResult = result;
    }

    public static int getCurrentPage(MListView view) {
        return view.currentPage;
    }

    public static void setCurrentPage(MListView view, int page) {
        view.currentPage = page;
    }

    public static int getPageCount(MListView view) {
        return view.pageCount;
    }

    public static void setPageCount(MListView view, int count) {
        view.pageCount = count;
    }
}
