package unnamed;

import cn.zhui.client2316424.view.WeShopCommentListView;

/**
 * Dismisses the progress dialog after the approval request threw.
 */
final class CommentApproveDismissRunnable implements Runnable {
	private CommentApproveTask owner;

	CommentApproveDismissRunnable(CommentApproveTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.owner.parent.adapter.view).dismiss();
	}
}
