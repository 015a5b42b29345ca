/*
 * Posted when a comment page loads with an unsuccessful status: shows the status message from the
 * view's stored page result, using the host context.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopCommentListView;

final class CommentListLoadFailureRunnable implements Runnable {
	private CommentListLoadTask owner;

	CommentListLoadFailureRunnable(CommentListLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(this.owner.view,
				WeShopCommentListView.getHostContext(this.owner.view),
				WeShopCommentListView.getPageResult(this.owner.view).status.message);
	}
}
