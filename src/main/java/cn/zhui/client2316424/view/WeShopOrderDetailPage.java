/*
 * Shows an order's detail as a list plus a row of buttons. The constructor inflates the layout,
 * registers OrderDetailResultHandler with the host and starts the single loadTask on a new thread.
 * After the response is stored with setDetail, onDetailLoaded posts showDetail to the main-looper
 * handler. showDetail installs a fresh adapter over the detail and rebuilds one button per page
 * action, each with a listener chosen by its position. The static accessors give the loader and
 * listeners access to the host, the handler, the detail and the load task.
 */
package cn.zhui.client2316424.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.ActionItem;
import unnamed.DetailResponse;
import unnamed.OrderDetailActionListener;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailFlagClickListener;
import unnamed.OrderDetailLoadTask;
import unnamed.OrderDetailResultHandler;
import unnamed.OrderDetailSecondActionListener;

/**
 * An order's detail: its lines with their buttons, the remark row and the page's buttons. The
 * order id is the host's pageInfo.requestId; a child screen returning 60235 reloads it.
 */
public class WeShopOrderDetailPage extends LinearLayout {
    private final BaseActivity activity;
    /**
     * Bound to the main looper, so posts from the loading thread run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One runnable instance, started on a new thread for each load.
     */
    private final Runnable loadTask = new OrderDetailLoadTask(this);
    private final ListView listView;
    private final LinearLayout buttonLayout;
    /**
     * Null until setDetail; showDetail reads it and needs it set.
     */
    private DetailResponse detail;

    public WeShopOrderDetailPage(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.weshop_orderdetail, this, true);
        listView = (ListView) findViewById(R.id.orderdetail_list);
        buttonLayout = (LinearLayout) findViewById(R.id.orderdetail_buttons);
        // Registered before the first load starts.
        activity.addActivityResultListener(new OrderDetailResultHandler(this));
        new Thread(loadTask).start();
    }

    public static BaseActivity getHostActivity(WeShopOrderDetailPage p) {
        return p.activity;
    }

    public static Handler getHandler(WeShopOrderDetailPage p) {
        return p.handler;
    }

    public static DetailResponse getDetail(WeShopOrderDetailPage p) {
        return p.detail;
    }

    public static void setDetail(WeShopOrderDetailPage p, DetailResponse detail) {
        p.detail = detail;
    }

    public static Runnable getLoadTask(WeShopOrderDetailPage p) {
        return p.loadTask;
    }

    public static void showError(WeShopOrderDetailPage p, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.error).setMessage(message)
                .setPositiveButton(R.string.yes, new OrderDetailDismissListener(p)).show();
    }

    /** Called on the loading thread: the detail is shown on the UI thread. */
    public void onDetailLoaded() {
        handler.post(new Runnable() {
            public void run() {
                showDetail();
            }
        });
    }

    /** The lines, then a button for each page action: the second is the flag button. */
    private void showDetail() {
        // A new adapter for each detail, so a reload replaces every row.
        listView.setAdapter(new OrderDetailAdapter(this, activity, detail));
        // Old buttons are removed first, so a reload does not duplicate them.
        buttonLayout.removeAllViews();
        for (int i = 0; i < detail.actions.size(); i++) {
            ActionItem action = (ActionItem) detail.actions.get(i);
            Button button = new Button(activity);
            button.setText(action.name);
            // Disabled actions still get a button, greyed out.
            button.setEnabled(action.enabled);
            // Example: three actions give three buttons: the first uses the action listener, the
            // second the flag listener, and the third and any later ones the second-action
            // listener.
            if (i == 0) {
                button.setOnClickListener(new OrderDetailActionListener(this, action));
            } else if (i == 1) {
                button.setOnClickListener(new OrderDetailFlagClickListener(this));
            } else {
                button.setOnClickListener(new OrderDetailSecondActionListener(this, action));
            }
            // Width 0 with weight 1 gives every button an equal share: three buttons take a third
            // each.
            buttonLayout.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
