/*
 * Opens an action group when a cell of any adapter view other than the menu grid is clicked, using
 * the click position as an index into the config's actionGroups.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2316424.main;

public final class ItemSelectListener implements AdapterView.OnItemClickListener {

    private main activity;

    public ItemSelectListener(main activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Clicks from the menu grid do nothing, and so do positions beyond the group list, such as
        // position 6 with 6 groups.
        if (adapter != main.getMenuGrid(activity) && main.getConfig(activity).actionGroups.size() > position) {
            // A multi-item group opens its first item with an InnerItem holding the group, a
            // single-item group opens that item alone, and an empty group is ignored.
            if (((ActionGroup) main.getConfig(activity).actionGroups.get(position)).items.size() > 1) {
                InnerItem inner = new InnerItem(true, (ActionGroup) main.getConfig(activity).actionGroups.get(position), null);
                ActionHandler.handle(activity,(ActionItem) ((ActionGroup) main.getConfig(activity)
                        .actionGroups.get(position)).items.get(0), inner);

            } else if (((ActionGroup) main.getConfig(activity).actionGroups.get(position)).items.size() == 1) {

                ActionHandler.handle(activity,(ActionItem) ((ActionGroup) main.getConfig(activity)
                        .actionGroups.get(position)).items.get(0), null);
            }
        }
    }
}
