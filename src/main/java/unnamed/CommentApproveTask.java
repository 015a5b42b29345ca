/*
 * Background body of an approval click: sends the request for the row's comment and posts a
 * success, failure or exception runnable to the list's UI handler, each of which closes the
 * progress dialog.
 */
package unnamed;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopCommentListView;

final class CommentApproveTask implements Runnable {
	final CommentApproveClickListener parent;

	CommentApproveTask(CommentApproveClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = this.parent.adapter.activity;
			long commentId = this.parent.comment.commentId;
			String url = AppConfig.getServerUrl(activity, "");
			String extension = AppConfig.pageExtension;
			String query = AppConfig.getCommonParams(activity);
			// For commentId 42 the URL is the server URL + "/weshop/item/WsCommentApproval." +
			// extension + "?commentId=42" + the common params.
			url = url + "/weshop/item/WsCommentApproval." + extension + "?commentId=" + commentId
					+ query;
			LoadResult result = new LoadResult(
					HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));
			if (result.success) {
				WeShopCommentListView.getUiHandler(this.parent.adapter.view)
						.post(new CommentApproveSuccessRunnable(this, result));
			} else {
				WeShopCommentListView.getUiHandler(this.parent.adapter.view)
						.post(new CommentApproveFailureRunnable(this, result));
			}
		} catch (Exception e) {
			// Exceptions are only printed; the user sees the dialog close with no message.
			e.printStackTrace();
			WeShopCommentListView.getUiHandler(this.parent.adapter.view).post(new CommentApproveDismissRunnable(this));
		}

	}
}
