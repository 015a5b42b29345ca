/*
 * Shows, through the UI handler, the message of the exception caught while loading a comment page;
 * getMessage may be null.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopCommentListView;

final class CommentErrorRunnable implements Runnable {
	private CommentListLoadTask owner;
	private Exception e;

	CommentErrorRunnable(CommentListLoadTask owner, Exception e) {
		this.owner = owner;
		this.e = e;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(this.owner.view,
				WeShopCommentListView.getHostContext(this.owner.view),
				this.e.getMessage());
	}
}
