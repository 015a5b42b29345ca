/*
 * Delete button for one picture in the evaluation grid. It removes the entry from the adapter and
 * drops every uploaded group whose first picture came from the same path, then redraws the grid.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopEvaluationView;

/**
 * Removes a picture from the evaluation, and its uploaded copy from what the submit sends.
 */
final class PicDeleteClickListener implements View.OnClickListener {
    private final EvaluationAdapter adapter;
    private final int position;

    PicDeleteClickListener(EvaluationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        // The photo is read before the removal, because afterwards the position points at the next
        // entry.
        AlbumPhoto photo = adapter.getEntry(position);
        adapter.getItems().remove(position);
        // The loop walks backwards, so removing index i does not shift groups that have not been
        // checked yet.
        for (int i = WeShopEvaluationView.getPicGroups(adapter.owner).size() - 1; i >= 0; i--) {
            PicGroup group = (PicGroup) WeShopEvaluationView.getPicGroups(adapter.owner).get(i);
            // String.valueOf turns a null photo path into "null" instead of throwing.
            if (String.valueOf(photo.path).equals(((PicItem) group.pics.get(0)).path)) {
                WeShopEvaluationView.getPicGroups(adapter.owner).remove(i);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
