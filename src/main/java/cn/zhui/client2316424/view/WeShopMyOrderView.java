/*
 * Lists the user's orders page by page, starting from a first page passed in already loaded. The
 * constructor stores that page and calls onOrdersLoaded, which posts MyOrderPopulateTask to the UI
 * handler. Each further page is fetched by the single loadTask, run on a new thread when the
 * footer row is tapped; pageIndex is raised before the thread starts. Helper classes read and
 * change the paging state, the adapter and the latest result through the static accessors.
 * setLoading(false) shows or hides the footer according to the size of the latest result. The
 * action callback clears everything and reloads from page 1.
 */
package cn.zhui.client2316424.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.ActionCallback;
import unnamed.AdapterConfig;
import unnamed.MyOrderDismissListener;
import unnamed.MyOrderListAdapter;
import unnamed.MyOrderLoaderTask;
import unnamed.MyOrderPopulateTask;
import unnamed.MyOrderResult;
import unnamed.MyOrderResultListener;
import unnamed.MyOrderViewClickListener;
import unnamed.OrderGroup;
import unnamed.ReturnToMainClickListener;

/**
 * My orders: the user's orders, 20 a page, each with its state and up to two actions.
 */
public class WeShopMyOrderView extends LinearLayout {
    private final BaseActivity activity;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared with helper classes through getAdapterConfig.
     */
    private final AdapterConfig adapterConfig = new AdapterConfig(null);
    /**
     * Grows across pages; only the action callback clears it.
     */
    private final ArrayList orderList = new ArrayList();
    /**
     * One runnable instance, started on a fresh thread for every page request.
     */
    private final Runnable loadTask = new MyOrderLoaderTask(this);
    private final ListView listView;
    private final View loadingView;
    private final View moreView;
    private MyOrderListAdapter orderAdapter;
    /**
     * Latest page result; setLoading(false) reads its order count, so it must be set before that
     * call.
     */
    private MyOrderResult orderResult;
    /**
     * Starts at 1 because the page passed to the constructor is page 1.
     */
    private int pageIndex = 1;
    private boolean loading;

    /** Shows the first page, loaded already. */
    public WeShopMyOrderView(BaseActivity activity, MyOrderResult firstPage) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.weshop_myorder, this, true);
        listView = (ListView) findViewById(R.id.myorder_list);
        loadingView = findViewById(R.id.myorder_loading);
        // Inflated against the list for its layout parameters but not attached, so addFooterView
        // can add it.
        moreView = LayoutInflater.from(activity).inflate(R.layout.weshop_myorder_more, listView, false);
        listView.addFooterView(moreView);
        // The list shows this view instead whenever its adapter holds no rows.
        listView.setEmptyView(findViewById(R.id.myorder_empty));
        moreView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The flag keeps taps from overlapping requests. pageIndex is raised before the
                // thread starts, so after page 1 the loader sees 2.
                if (!loading) {
                    pageIndex++;
                    new Thread(loadTask).start();
                }
            }
        });
        findViewById(R.id.myorder_home).setOnClickListener(new ReturnToMainClickListener(this));
        findViewById(R.id.myorder_empty_home).setOnClickListener(new MyOrderViewClickListener(this));
        activity.addActivityResultListener(new MyOrderResultListener(this));
        // Stored before onOrdersLoaded so that the posted populate task finds the first page.
        orderResult = firstPage;
        onOrdersLoaded(this);
    }

    public static BaseActivity getHostActivity(WeShopMyOrderView v) {
        return v.activity;
    }

    public static Handler getUiHandler(WeShopMyOrderView v) {
        return v.uiHandler;
    }

    public static AdapterConfig getAdapterConfig(WeShopMyOrderView v) {
        return v.adapterConfig;
    }

    public static ListView getListView(WeShopMyOrderView v) {
        return v.listView;
    }

    public static View getLoadingView(WeShopMyOrderView v) {
        return v.loadingView;
    }

    public static MyOrderListAdapter getOrderAdapter(WeShopMyOrderView v) {
        return v.orderAdapter;
    }

    public static void setOrderAdapter(WeShopMyOrderView v, MyOrderListAdapter adapter) {
        v.orderAdapter = adapter;
    }

    /** Every order loaded so far, the pages in order. */
    public static ArrayList getOrderList(WeShopMyOrderView v) {
        return v.orderList;
    }

    public static MyOrderResult getOrderResult(WeShopMyOrderView v) {
        return v.orderResult;
    }

    public static void setOrderResult(WeShopMyOrderView v, MyOrderResult result) {
        v.orderResult = result;
    }

    public static int getPageIndex(WeShopMyOrderView v) {
        return v.pageIndex;
    }

    public static void setPageIndex(WeShopMyOrderView v, int pageIndex) {
        v.pageIndex = pageIndex;
    }

    /** While loading the list asks for no further page; a page of 20 offers the next one. */
    public static void setLoading(WeShopMyOrderView v, boolean loading) {
        v.loading = loading;
        if (!loading) {
            // A full page of 20 or more suggests there may be another, so the footer shows; a page
            // of 7 hides it. The value is computed now, before the post.
            final boolean more = v.orderResult.orders.size() >= 20;
            final View moreView = v.moreView;
            // Posted because this may be called off the UI thread; the view's visibility is
            // changed only on the handler.
            v.uiHandler.post(new Runnable() {
                public void run() {
                    moreView.setVisibility(more ? VISIBLE : GONE);
                }
            });
        }
    }

    public static Runnable getLoadTask(WeShopMyOrderView v) {
        return v.loadTask;
    }

    /** Called on the loading thread: the page is shown on the UI thread. */
    public static void onOrdersLoaded(WeShopMyOrderView v) {
        // Also called from the constructor on the UI thread; the post then delays populating until
        // construction has finished.
        v.uiHandler.post(new MyOrderPopulateTask(v));
    }

    public static void showMessage(WeShopMyOrderView v, BaseActivity activity, String message) {
        // The loading indicator is hidden before the error dialog appears.
        v.loadingView.setVisibility(GONE);
        new AlertDialog.Builder(activity).setTitle(R.string.error).setMessage(message)
                .setPositiveButton(R.string.yes, new MyOrderDismissListener(v)).show();
    }

    /** After a row's action ran: the list loads again from the first page. */
    public static ActionCallback getActionCallback(final WeShopMyOrderView v) {
        return new ActionCallback() {
            public void loadData() {
                // The list is cleared and the page reset before the thread starts, so the reload
                // begins at page 1 with no old rows left.
                v.orderList.clear();
                v.pageIndex = 1;
                new Thread(v.loadTask).start();
            }
        };
    }

    /** Adds one order to the list. */
    public void showOrder(OrderGroup order) {
        // The adapter is refreshed only once it exists; before that the order is just kept in the
        // list.
        orderList.add(order);
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
    }
}
