/*
 * Shows a yes/no dialog on the item page's activity. Yes starts a DeleteCheckRunnable on a new
 * thread, which reads this listener's comment and position, and no closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopDetailPageView;

/**
 * The delete button of one of the user's comments on the item page: asks, then removes it.
 */
final class DeleteClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentItem comment;
    /**
     * The row's adapter position. The fade-out after a deletion subtracts the list's first visible
     * position from it to find the row's child view.
     */
    final int position;

    DeleteClickListener(CommentAdapter adapter, CommentItem comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onClick(View clicked) {
        new AlertDialog.Builder(WeShopDetailPageView.getActivity(adapter.view))
                .setMessage(R.string.ask_delete_comment)
                .setPositiveButton(R.string.yes, (dialog, which) -> new Thread(new DeleteCheckRunnable(this)).start())
                .setNegativeButton(R.string.no, new DetailPageDismissListener(adapter.view)).show();
    }
}
