/*
 * Runs on the UI thread after the server rejects a comment and shows the server's status message
 * through the comment list; the typed text is left in place.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopCommentListView;

final class CommentSendFailTask implements Runnable {
	private CommentSendTask outer;
	private SendResult result;
	
	CommentSendFailTask(final CommentSendTask sendTask , SendResult result){
		this.outer=sendTask;
		this.result=result;
		
	}
	
	@Override
	public final void run() {
		
		WeShopCommentListView.showMessage(outer.owner,WeShopCommentListView.getHostContext(outer.owner),result.status.message);
	}

}
