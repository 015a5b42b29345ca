package unnamed;

import cn.zhui.client2316424.view.WeShopCommentListView;

/**
 * Refreshes the comment list as CommentRefreshTask does; the list posts it once when it is built.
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
