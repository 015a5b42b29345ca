/*
 * A tap on a tag title marks its action as selected on the grid view, then calls notifyTagChanged.
 * The view is reached through the adapter's package-visible field.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.CListGridView;

final class TagClickListener implements View.OnClickListener {

    TagClickListener(TagListAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View clicked) {
        CListGridView.selectTag(this.adapter.view, this.item);
        CListGridView.notifyTagChanged(this.adapter.view);
    }

    private TagListAdapter adapter;
    private ActionItem item;
}
