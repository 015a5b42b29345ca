/*
 * A click builds an action item with type 10, action 20 and source "seekcar", titled with the
 * seek-car option string. It hands that item to ActionHandler with the adapter's activity.
 */
package unnamed;

import android.view.View;

/**
 * The row of the server's car search page: shows that content.
 */
final class SeekCarClickListener implements View.OnClickListener {
    private OptionListAdapter adapter;

    SeekCarClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        ActionItem item = new ActionItem();
        item.actionType = 10;
        item.actionId = 20;
        item.sourceId = "seekcar";
        item.name = adapter.activity.getString(cn.zhui.client2316424.R.string.option_seek_car);
        ActionHandler.handle(adapter.activity, item, null);
    }
}
