/*
 * On each tap, builds a new action item naming the car information source, titled from the app's
 * string resource, and hands it to the action handler with the adapter's activity and no extra
 * argument.
 */
package unnamed;

import android.view.View;

/**
 * The row of the server's car information page: shows that content.
 */
final class CarInfoClickListener implements View.OnClickListener {
    private OptionListAdapter adapter;

    CarInfoClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        ActionItem item = new ActionItem();
        item.actionType = 10;
        item.actionId = 20;
        item.sourceId = "carinfo";
        item.name = adapter.activity.getString(cn.zhui.client2316424.R.string.option_car_info);
        ActionHandler.handle(adapter.activity, item, null);
    }
}
