/*
 * Lists the user's coupons page by page in an XListView with a draw-by-code header. Pages load on
 * new threads: page 1 in onCreate and the next page on each load-more. Refresh and retry are
 * posted to a main-looper handler, and draw, accept and reject each run on their own thread. The
 * runnables and listeners live outside this class and share its state (the merged list, the last
 * page result, the current page and the page count) through the static accessors. showCoupons
 * rebuilds the adapter over the whole list each time.
 */
package cn.zhui.client2316424;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2316424.component.XListView;
import unnamed.Coupon;
import unnamed.CouponAcceptTask;
import unnamed.CouponAdapter;
import unnamed.CouponDrawCancelListener;
import unnamed.CouponDrawClickListener;
import unnamed.CouponItemClickListener;
import unnamed.CouponListResult;
import unnamed.CouponLoadRunnable;
import unnamed.CouponPageLoadRunnable;
import unnamed.CouponRefreshHandler;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponRejectTask;
import unnamed.CouponReloadRunnable;
import unnamed.DialogDismissListener;
import unnamed.DrawCouponRunnable;
import unnamed.LoadingDialog;

/**
 * My coupons: the coupons the user holds and those offered to the user, 20 a page; a coupon can
 * be drawn by its code, an offered one accepted or rejected, and a tap uses one.
 */
public class MyCouponActivity extends Activity {
    /**
     * Bound to the main looper explicitly, so anything posted through it runs on the UI thread
     * from whichever thread it is posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CouponRefreshHandler refreshHandler;
    private LoadingDialog progressDialog;
    private XListView listView;
    private View emptyView;
    /**
     * Raw list whose elements getCouponList returns as Coupon, so only Coupon objects may be
     * added.
     */
    private ArrayList couponList = new ArrayList();
    private CouponListResult pageResult;
    /**
     * Pages count from 1; pageCount stays 1 until a loaded result sets it.
     */
    private int currentPage = 1;
    private int pageCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_coupon);
        refreshHandler = new CouponRefreshHandler(this);
        progressDialog = LoadingDialog.create(this);
        listView = (XListView) findViewById(R.id.coupon_list);
        emptyView = findViewById(R.id.coupon_empty);
        // Inflated with the list as parent for layout params but not attached, because
        // addHeaderView does the attaching.
        View draw = getLayoutInflater().inflate(R.layout.coupon_draw_header, listView, false);
        draw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDrawDialog();
            }
        });
        // Added with no data and as unselectable, so it acts as a button rather than a coupon row.
        listView.addHeaderView(draw, null, false);
        listView.setOnItemClickListener(new CouponItemClickListener(this));
        listView.setOnLoadMoreListener(new XListView.OnLoadMoreListener() {
            public void onLoadMore() {
                // Incremented before the thread starts, so the loader reads the next page: 1
                // becomes 2 on the first load-more.
                currentPage++;
                new Thread(new CouponPageLoadRunnable(MyCouponActivity.this)).start();
            }
        });
        findViewById(R.id.coupon_refresh).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handler.post(new CouponRefreshRunnable(MyCouponActivity.this));
            }
        });
        findViewById(R.id.coupon_empty_retry).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handler.post(new CouponReloadRunnable(MyCouponActivity.this));
            }
        });
        // The first page loads off the main thread; currentPage is still 1 here.
        new Thread(new CouponPageLoadRunnable(this)).start();
    }

    /** Asks for a coupon's code; Draw draws it, Cancel closes. */
    private void showDrawDialog() {
        // Both button listeners receive the dialog so they can close it; Draw also receives the
        // input to read the code from.
        Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.coupon_draw);
        dialog.setContentView(R.layout.coupon_draw_dialog);
        EditText input = (EditText) dialog.findViewById(R.id.coupon_draw_input);
        dialog.findViewById(R.id.coupon_draw_ok).setOnClickListener(new CouponDrawClickListener(this, input, dialog));
        dialog.findViewById(R.id.coupon_draw_cancel).setOnClickListener(new CouponDrawCancelListener(this, dialog));
        dialog.show();
    }

    /**
     * The activity itself, for outside code that needs a Context.
     */
    public static Context getContext(MyCouponActivity a) {
        return a;
    }

    public static Handler getHandler(MyCouponActivity a) {
        return a.handler;
    }

    public static Handler getRefreshHandler(MyCouponActivity a) {
        return a.refreshHandler;
    }

    public static Dialog getProgressDialog(MyCouponActivity a) {
        return a.progressDialog;
    }

    public static XListView getListView(MyCouponActivity a) {
        return a.listView;
    }

    public static View getEmptyView(MyCouponActivity a) {
        return a.emptyView;
    }

    /** The coupons the list shows. */
    public static ArrayList<Coupon> getCouponList(MyCouponActivity a) {
        return a.couponList;
    }

    public static void setCouponList(MyCouponActivity a, ArrayList list) {
        a.couponList = list;
    }

    public static CouponListResult getPageResult(MyCouponActivity a) {
        return a.pageResult;
    }

    public static void setPageResult(MyCouponActivity a, CouponListResult result) {
        a.pageResult = result;
    }

    public static int getCurrentPage(MyCouponActivity a) {
        return a.currentPage;
    }

    public static void setCurrentPage(MyCouponActivity a, int page) {
        a.currentPage = page;
    }

    public static int getPageCount(MyCouponActivity a) {
        return a.pageCount;
    }

    public static void setPageCount(MyCouponActivity a, int count) {
        a.pageCount = count;
    }

    /** Loads every coupon again at once (the pages already seen included): no page is left. */
    public static void reload(MyCouponActivity a) {
        // Marked as last page so the list offers no load-more while every page seen so far reloads
        // in one go.
        a.listView.isLastPage = true;
        new Thread(new CouponLoadRunnable(a)).start();
    }

    /** Shows the merged pages. */
    public static void showCoupons(MyCouponActivity a) {
        // Swaps the empty view for the list, sets a new adapter over the whole merged list, and
        // ends any load-more in progress.
        a.listView.setVisibility(View.VISIBLE);
        a.emptyView.setVisibility(View.GONE);
        a.listView.setAdapter(new CouponAdapter(a, a, a.couponList));
        a.listView.stopLoadMore();
    }

    public static void drawCoupon(MyCouponActivity a, String key) {
        // The progress dialog is shown on the calling thread before the draw starts on its own
        // thread.
        a.progressDialog.show();
        new Thread(new DrawCouponRunnable(a, key)).start();
    }

    /** Shows the coupon just drawn; OK closes and reloads the list. */
    public static void showDrawnCoupon(MyCouponActivity a, Coupon coupon) {
        // Builds and shows a dialog, so it has to be called on the UI thread.
        Dialog dialog = new Dialog(a);
        dialog.setTitle(R.string.coupon_drawn);
        dialog.setContentView(R.layout.coupon_drawn_dialog);
        ((TextView) dialog.findViewById(R.id.coupon_drawn_title)).setText(coupon.title);
        ((TextView) dialog.findViewById(R.id.coupon_drawn_amount)).setText(coupon.benefit.getDisplayText());
        dialog.findViewById(R.id.coupon_drawn_ok).setOnClickListener(new DialogDismissListener(a, dialog));
        dialog.show();
    }

    /** Accepts an offered coupon. */
    public static void acceptCoupon(MyCouponActivity a, int id) {
        // Each accept starts its own thread with the coupon's id.
        new Thread(new CouponAcceptTask(a, id)).start();
    }

    /** Rejects an offered coupon. */
    public static void rejectCoupon(MyCouponActivity a, int id) {
        // Like accept: one new thread per rejection.
        new Thread(new CouponRejectTask(a, id)).start();
    }
}
