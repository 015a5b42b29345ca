package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2316424.R;

/**
 * The delete button of one of the user's comments in the comment list: asks, then takes the
 * comment away.
 */
final class CommentDeleteClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final CommentItem comment;
    final int position;

    CommentDeleteClickListener(CommentListAdapter adapter, CommentItem comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onClick(View clicked) {
        new AlertDialog.Builder(adapter.activity)
                .setMessage(R.string.ask_delete_comment)
                .setPositiveButton(R.string.yes, (dialog, which) -> new Thread(new CommentDeleteTask(this)).start())
                .setNegativeButton(R.string.no, new CommentListDismissListener(adapter.view)).show();
    }
}
