/*
 * A click builds a fresh ActionItem of type 250, named from the my_orders string, and hands it
 * with the adapter's activity to ActionHandler.handle; no source id is set here.
 */
package unnamed;

import android.view.View;

/**
 * The "My orders" row: opens the user's order list (action 250).
 */
final class MyOrderClickListener implements View.OnClickListener {
    private OptionListAdapter adapter;

    MyOrderClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        ActionItem item = new ActionItem();
        item.actionType = 250;
        item.name = adapter.activity.getString(cn.zhui.client2316424.R.string.my_orders);
        ActionHandler.handle(adapter.activity, item, null);
    }
}
