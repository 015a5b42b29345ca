package unnamed;

import cn.zhui.client2316424.view.WeShopCommentListView;

/**
 * Dismisses the progress dialog after the report request threw.
 */
final class CommentReportDismissRunnable implements Runnable {
	private CommentReportTask owner;

	CommentReportDismissRunnable(CommentReportTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.owner.parent.adapter.view).dismiss();
	}
}
