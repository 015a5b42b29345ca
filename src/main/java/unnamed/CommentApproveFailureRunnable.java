/*
 * Runs on the list's UI handler when the approval response reports failure: closes the progress
 * dialog opened by the click, then shows the server's message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.view.WeShopCommentListView;

final class CommentApproveFailureRunnable implements Runnable {
	private CommentApproveTask owner;
	private LoadResult result;

	CommentApproveFailureRunnable(CommentApproveTask owner, LoadResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.owner.parent.adapter.view).dismiss();
		Toast.makeText(this.owner.parent.adapter.view.getContext(), this.result.message,
				Toast.LENGTH_SHORT).show();
	}
}
