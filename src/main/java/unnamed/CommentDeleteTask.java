package unnamed;

import cn.zhui.client2316424.view.WeShopCommentListView;

/**
 * Deletes the handler's comment. Failure posts its message, and success posts the
 * fade-out that removes the row. Exceptions are only printed.
 */
final class CommentDeleteTask implements Runnable {
	final CommentDeleteClickListener handler;

	CommentDeleteTask(CommentDeleteClickListener handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			LoadResult result = ApiClient.deleteComment(this.handler.adapter.activity, this.handler.comment.commentId);
			if (!result.success) {
				WeShopCommentListView.getUiHandler(this.handler.adapter.view)
						.post(new CommentDeleteFailureRunnable(this, result));
			} else {
				WeShopCommentListView.getUiHandler(this.handler.adapter.view)
						.post(new CommentRemoveAnimationRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
