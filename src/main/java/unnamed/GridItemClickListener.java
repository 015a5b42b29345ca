/*
 * Click handler for one grid entry that passes one of that entry's actions, with the adapter's
 * activity, to the action handler.
 */
package unnamed;

import android.view.View;

/**
 * Runs a grid entry's action: the one flagged selected, else the first.
 */
final class GridItemClickListener implements View.OnClickListener {
    private GridImageAdapter adapter;
    private ListEntry entry;

    GridItemClickListener(GridImageAdapter adapter, ListEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public final void onClick(View clicked) {
        // An entry with no actions, or a null action list, ignores the tap.
        if (entry.actions == null || entry.actions.isEmpty()) {
            return;
        }
        ActionItem action = (ActionItem) entry.actions.get(0);
        // The first action flagged selected wins, and the first in the list is the fallback. With
        // flags false, true, true, the second action runs.
        for (Object item : entry.actions) {
            if (((ActionItem) item).selected) {
                action = (ActionItem) item;
                break;
            }
        }
        ActionHandler.handle(adapter.activity, action, null);
    }
}
