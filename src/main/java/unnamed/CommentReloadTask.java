package unnamed;

import cn.zhui.client2316424.view.WeShopCommentListView;

/**
 * Same refresh as CommentRefreshTask, kept as a separate Runnable type.
 */
public final class CommentReloadTask implements Runnable {

	private WeShopCommentListView owner;
	
	public CommentReloadTask(final WeShopCommentListView commentView){
		this.owner=commentView;
	}
	
	@Override
	public final void run() {
		WeShopCommentListView.refreshComments(owner);

	}
}
