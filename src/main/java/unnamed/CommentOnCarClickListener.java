/*
 * Each tap builds a new action item and hands it to ActionHandler with the adapter's activity to
 * open the car-comments content.
 */
package unnamed;

import android.view.View;

/**
 * The row of the server's comments on cars page: shows that content.
 */
final class CommentOnCarClickListener implements View.OnClickListener {
    private OptionListAdapter adapter;

    CommentOnCarClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        ActionItem item = new ActionItem();
        // Type 10, id 20 and the source "carcomment" together select what ActionHandler opens.
        item.actionType = 10;
        item.actionId = 20;
        item.sourceId = "carcomment";
        // The title is read from the activity's string resources.
        item.name = adapter.activity.getString(cn.zhui.client2316424.R.string.option_comment_on_car);
        ActionHandler.handle(adapter.activity, item, null);
    }
}
