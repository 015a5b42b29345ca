/*
 * Runs on the list's UI handler after an approval succeeds: closes the progress dialog, updates
 * the count and toasts the server message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.view.WeShopCommentListView;

final class CommentApproveSuccessRunnable implements Runnable {
	private CommentApproveTask owner;
	private LoadResult result;

	CommentApproveSuccessRunnable(CommentApproveTask owner, LoadResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.owner.parent.adapter.view).dismiss();
		// The count is stored on the comment, so later binds of the row keep it; a count of 4
		// becomes 5.
		this.owner.parent.comment.approvalCount++;
		this.owner.parent.holder.approvalCount.setText(this.owner.parent.adapter.activity.getResources()
				.getString(R.string.approvals) + " " + this.owner.parent.comment.approvalCount);
		Toast.makeText(this.owner.parent.adapter.view.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
	}
}
