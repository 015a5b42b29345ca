/*
 * Fetches a 20-comment page for the view's request id and current page: type 222 uses
 * fetchComments, others fetchCommentList. The result is stored on the view before its status is
 * checked; failure posts a message, and success updates paging and calls notifyPageLoaded.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopCommentListView;

public final class CommentListLoadTask implements Runnable {
	final WeShopCommentListView view;

	public CommentListLoadTask(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopCommentListView.setLoading(this.view, true);

		try {
			if (WeShopCommentListView.getRequest(this.view).type == 222) {
				WeShopCommentListView.setPageResult(this.view, ApiClient.fetchComments(
						WeShopCommentListView.getHostContext(this.view), WeShopCommentListView.getRequest(this.view).id,
						WeShopCommentListView.getCurrentPage(this.view), 20));
			} else {
				WeShopCommentListView.setPageResult(this.view, ApiClient.fetchCommentList(
						WeShopCommentListView.getHostContext(this.view), WeShopCommentListView.getRequest(this.view).id,
						WeShopCommentListView.getCurrentPage(this.view), 20));
			}

			if (!WeShopCommentListView.getPageResult(this.view).status.success) {
				WeShopCommentListView.getUiHandler(this.view).post(new CommentListLoadFailureRunnable(this));
			} else {
				WeShopCommentListView.setPageCount(this.view,
						WeShopCommentListView.getPageResult(this.view).paging.pageCount);
				// The server's page number replaces the requested one, so later loads start from
				// the page actually returned.
				WeShopCommentListView.setCurrentPage(this.view, WeShopCommentListView.getPageResult(this.view).paging.page);
				// The list loads no more once the current page is the last one.
				if (WeShopCommentListView.getCurrentPage(this.view) == WeShopCommentListView.getPageCount(this.view)) {
					// For example, page 3 of 3 sets the flag and page 2 of 3 clears it.
					WeShopCommentListView.getListView(this.view).isLastPage = true;
				} else {
					WeShopCommentListView.getListView(this.view).isLastPage = false;
				}

				WeShopCommentListView.notifyPageLoaded(this.view);
			}
		} catch (Exception e) {
			// On any exception the loading flag is reset before the error message is posted.
			WeShopCommentListView.setLoading(this.view, false);
			WeShopCommentListView.getUiHandler(this.view).post(new CommentErrorRunnable(this, e));
		}

	}
}
