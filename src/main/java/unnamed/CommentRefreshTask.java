/*
 * Runnable wrapper that calls WeShopCommentListView.refreshComments for its owner, so the refresh
 * can be passed to anything that runs a Runnable.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopCommentListView;

public final class CommentRefreshTask implements Runnable {
	private WeShopCommentListView owner;
	
	public CommentRefreshTask(final WeShopCommentListView commentView) { 
		this.owner=commentView;
    }

	@Override
	public final void run() {
		WeShopCommentListView.refreshComments(owner);
	}

}
