/*
 * Fetches a page of orders on a worker thread and shows the result on the UI thread.
 * doInBackground calls ApiClient.loadMyOrders with the user id, 20, 1 and the item's action
 * parameter, and keeps any exception in error. onPostExecute then either reports a failure or
 * shows the list according to mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.component.LayoutRelative;
import cn.zhui.client2316424.view.WeShopMyOrderView;

/**
 * Loads the first page of the user's orders (filtered by the item's "FilterType=N", if any), then
 * opens the my-orders screen with it: mode 0 starts it, 1 starts it for result 60234, below 0 embeds
 * it in the given layout.
 */
public final class OrderListTask extends AsyncTask<Void, Void, MyOrderResult> {
    private final Context context;
    private final ActionItem item;
    private final int mode;
    private final InnerItem inner;
    private final LayoutRelative layout;
    private final RelativeLayout.LayoutParams params;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes that write visible to
     * the UI thread.
     */
    private Exception error;

    public OrderListTask(Context context, ActionItem item, int mode, InnerItem inner, LayoutRelative layout, RelativeLayout.LayoutParams params) {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.inner = inner;
        this.layout = layout;
        this.params = params;
    }

    protected MyOrderResult doInBackground(Void... none) {
        try {
            return ApiClient.loadMyOrders(context, MyApplication.userId, 20, 1, item.actionParam);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    protected void onPostExecute(MyOrderResult result) {
        // A reply that arrives but is not successful leaves error null. The message then falls
        // back to network_failure, and the reply's status is passed along with it.
        if (result == null || !result.status.success) {
            // A context that is not an Activity gets no error shown; the task just ends.
            if (context instanceof Activity) {
                ActionHandler.showError((Activity) context, error != null ? error.getMessage() : context.getString(R.string.network_failure), result == null ? null : result.status);
            }
            return;
        }
        // In this embed mode the context must be a BaseActivity, and layout and params must be
        // set. The other modes never read layout or params.
        if (mode < 0) {
            WeShopMyOrderView view = new WeShopMyOrderView((BaseActivity) context, result);
            layout.addView(view, params);
            return;
        }
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("ActionItem", item);
        intent.putExtra("InnerItem", inner);
        intent.putExtra("MyOrderList", result);
        // startActivityForResult is used only for mode 1 with an Activity context. Mode 0, any
        // other non-negative mode, and mode 1 with a plain Context all use startActivity.
        if (mode == 1 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 60234);
        } else {
            context.startActivity(intent);
        }
    }
}
