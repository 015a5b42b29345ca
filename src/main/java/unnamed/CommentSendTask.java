/*
 * Sends the typed comment from a worker thread. It reads the item and image ids from the stored
 * request URL and drops the reply target unless the text still holds the reply prefix. It then
 * posts the comment and hands the result to CommentSendSuccessTask or CommentSendFailTask on the
 * UI handler.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopCommentListView;

/**
 * 
 ***发送点评的异步任务
 * 
 */

public final class CommentSendTask implements Runnable {
	
	final WeShopCommentListView owner;
	
	public CommentSendTask(final WeShopCommentListView commentView){
		this.owner=commentView;
	}

	@Override
	public final void run() { 
		try {
			// The item and image ids are taken from the second and third "&"-separated pairs.
			// Example: "a?x=1&p=12&i=34" gives 12 and 34.
			String[] pairs = WeShopCommentListView.getRequestInfo(this.owner).url.split("&");

			// A URL with fewer than three pairs, or a pair value that is not a number, throws
			// here, and the send never happens.
			long itemId = Long.parseLong(pairs[1].split("=")[1]);
			long imageId = Long.parseLong(pairs[2].split("=")[1]);

			// With no reply prefix set, or with the prefix deleted from the text, the comment goes
			// out as a top-level one, with reply comment id and reply user id 0.
			if (WeShopCommentListView.getReplyPrefix(this.owner)==null||(WeShopCommentListView.getCommentInput(this.owner).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(this.owner))==-1)) {
				WeShopCommentListView.setReplyCommentId(this.owner, 0L);
				WeShopCommentListView.setReplyUserId(this.owner, 0L);
			}

			SendResult sendResult = ApiClient.postComment(WeShopCommentListView.getHostContext(owner), itemId, WeShopCommentListView.getCommentInput(owner)
					.getText().toString(), WeShopCommentListView.getReplyCommentId(owner)
					, WeShopCommentListView.getReplyUserId(owner), imageId, "", "");
			if (sendResult.status.success) {
				//发送成功
				WeShopCommentListView.getUiHandler(this.owner).post(new CommentSendSuccessTask(this, sendResult));
			} else {
				//发送失败
				WeShopCommentListView.getUiHandler(this.owner).post(new CommentSendFailTask(this,sendResult));
			}

		} catch (Exception e) {
			// A failure here shows the exception's message; the input keeps its text.
			e.printStackTrace();
			WeShopCommentListView.getUiHandler(this.owner).post(() -> WeShopCommentListView.showMessage(this.owner, WeShopCommentListView.getHostContext(this.owner), e.getMessage()));
		}

	}



}
