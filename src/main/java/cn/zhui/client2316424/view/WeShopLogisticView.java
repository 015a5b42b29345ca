/*
 * Lays out the shipping page and starts a thread in the constructor that fetches the order's
 * records with ApiClient.loadLogistics and posts the outcome to the main looper. A failed status
 * or a thrown exception ends in showError. A success with at least one company replays a tap on
 * the first company through LogisticItemClickListener, and an empty company list leaves the page
 * empty. showCompanies rebuilds the tabs with that same listener. The static accessors expose the
 * adapter, time view, loading dialog, date format and the year, month and day fields to code
 * outside the class.
 */
package cn.zhui.client2316424.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticDismissListener;
import unnamed.LogisticItemClickListener;
import unnamed.LogisticResponse;

/**
 * Shipping records of an order: a tab for each shipping company, the records of the selected one
 * (newest first) and the time since the first record.
 */
public class WeShopLogisticView extends LinearLayout {
    private final BaseActivity activity;
    /**
     * Bound to the main looper so the fetch thread can hand its results to the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Locale.US fixes how dates are formatted and parsed, whatever the device's locale setting.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private final LinearLayout companyLayout;
    private final TextView timeView;
    private final LogisticAdapter adapter;
    private final LoadingDialog loadingDialog;
    /**
     * Set and read only through the static accessors, because the class itself never assigns them.
     */
    private int year;
    private int month;
    private int day;

    /** The item's actionParam names the order; its companies come first, then the first one's records. */
    public WeShopLogisticView(final BaseActivity activity, final ActionItem item) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.weshop_logistic, this, true);
        companyLayout = (LinearLayout) findViewById(R.id.logistic_companies);
        timeView = (TextView) findViewById(R.id.logistic_time);
        // The adapter starts with an empty list, so no records appear until something fills it.
        adapter = new LogisticAdapter(this, activity, new ArrayList());
        ((ListView) findViewById(R.id.logistic_list)).setAdapter(adapter);
        // Created here, but this class itself neither shows nor dismisses it.
        loadingDialog = LoadingDialog.create(activity);
        new Thread(new Runnable() {
            public void run() {
                try {
                    final LogisticResponse response = ApiClient.loadLogistics(activity, item.actionParam);
                    uiHandler.post(new Runnable() {
                        public void run() {
                            // Runs on the main thread through uiHandler, because dialogs and views
                            // must be touched there.
                            if (!response.status.success) {
                                showError(WeShopLogisticView.this, activity, response.status.message);
                            } else if (response.companies.size() > 0) {
                                // onClick(null) replays a tap on the first company, so its records
                                // load without any user input.
                                new LogisticItemClickListener(WeShopLogisticView.this, response.companies,
                                        (ActionItem) response.companies.get(0)).onClick(null);
                            }
                        }
                    });
                } catch (final Exception e) {
                    // Any exception from the fetch is reported the same way, and getMessage() may
                    // be null, in which case the dialog shows no message.
                    uiHandler.post(new Runnable() {
                        public void run() {
                            showError(WeShopLogisticView.this, activity, e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    /** A tab for each company; the selected one stands out, a tap selects and queries one. */
    public void showCompanies(List items, LinearLayout layout) {
        // Clearing first keeps repeated calls from stacking a second row of tabs.
        layout.removeAllViews();
        for (Object o : items) {
            ActionItem item = (ActionItem) o;
            TextView tab = new TextView(activity);
            tab.setText(item.name);
            // setPadding takes pixels, so this padding does not scale with screen density.
            tab.setPadding(16, 8, 16, 8);
            tab.setSelected(item.selected);
            // A selected tab is marked twice: by its selected state and by a different background
            // color.
            tab.setBackgroundColor(getResources().getColor(item.selected ? R.color.logistic_tab_selected : R.color.logistic_tab));
            // Each tab's listener gets the whole company list along with its own item.
            tab.setOnClickListener(new LogisticItemClickListener(this, items, item));
            layout.addView(tab);
        }
    }

    public static BaseActivity getActivity(WeShopLogisticView v) {
        return v.activity;
    }

    public static Context getContext(WeShopLogisticView v) {
        // Returns the same activity as getActivity.
        return v.activity;
    }

    public static Handler getUiHandler(WeShopLogisticView v) {
        return v.uiHandler;
    }

    public static LogisticAdapter getAdapter(WeShopLogisticView v) {
        return v.adapter;
    }

    public static LinearLayout getCompanyLayout(WeShopLogisticView v) {
        return v.companyLayout;
    }

    public static SimpleDateFormat getDateFormat(WeShopLogisticView v) {
        return v.dateFormat;
    }

    public static TextView getTimeView(WeShopLogisticView v) {
        return v.timeView;
    }

    public static LoadingDialog getLoadingDialog(WeShopLogisticView v) {
        return v.loadingDialog;
    }

    public static int getYear(WeShopLogisticView v) {
        return v.year;
    }

    public static void setYear(WeShopLogisticView v, int year) {
        v.year = year;
    }

    public static int getMonth(WeShopLogisticView v) {
        return v.month;
    }

    public static void setMonth(WeShopLogisticView v, int month) {
        v.month = month;
    }

    public static int getDay(WeShopLogisticView v) {
        return v.day;
    }

    public static void setDay(WeShopLogisticView v, int day) {
        v.day = day;
    }

    public static void showError(WeShopLogisticView v, Context context, String message) {
        // The dialog is built on the given context, and its yes button's listener holds this view.
        new AlertDialog.Builder(context).setTitle(R.string.error).setMessage(message)
                .setPositiveButton(R.string.yes, new LogisticDismissListener(v)).show();
    }
}
