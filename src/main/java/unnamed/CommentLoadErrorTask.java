/*
 * Dismisses the comment list's progress dialog on the UI thread after a load that came back empty,
 * failed or threw.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopCommentListView;

final class CommentLoadErrorTask implements Runnable {
	
	private CommentLoadTask loader;
	
	CommentLoadErrorTask(final CommentLoadTask loader){
		this.loader=loader;
	}

	@Override
	public final void run() {
		//关闭dialog
		WeShopCommentListView.getProgressDialog(loader.owner).dismiss();
	}

}
