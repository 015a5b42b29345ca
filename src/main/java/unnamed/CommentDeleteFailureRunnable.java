package unnamed;

import cn.zhui.client2316424.view.WeShopCommentListView;

/**
 * Shows the failed delete result's message on the comment list view, using the adapter's activity.
 */
final class CommentDeleteFailureRunnable implements Runnable {
	private CommentDeleteTask owner;
	private LoadResult result;

	CommentDeleteFailureRunnable(CommentDeleteTask owner, LoadResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(this.owner.handler.adapter.view,
				this.owner.handler.adapter.activity, this.result.message);
	}
}
