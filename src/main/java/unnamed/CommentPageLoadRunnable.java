package unnamed;

import cn.zhui.client2316424.view.WeShopCommentListView;

/**
 * Reloads page 1 with 20 comments. On success, the held items are cleared on the UI thread before
 * the new result is shown. Exceptions are only printed.
 */
public final class CommentPageLoadRunnable implements Runnable {
	private WeShopCommentListView view;

	public CommentPageLoadRunnable(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			PageResult pageResult = ApiClient.fetchComments(WeShopCommentListView.getHostContext(this.view),
					WeShopCommentListView.getRequest(this.view).id, 1, 20);
			if (pageResult.status.success) {
				WeShopCommentListView.getUiHandler(this.view).post(() -> WeShopCommentListView.getComments(this.view).clear());
				WeShopCommentListView.setPageResult(this.view, pageResult);
				// Page 1 is loaded again, so the list loads more unless it is also the last page.
				WeShopCommentListView.setPageCount(this.view, pageResult.paging.pageCount);
				WeShopCommentListView.getListView(this.view).isLastPage = pageResult.paging.page == pageResult.paging.pageCount;
				WeShopCommentListView.notifyPageLoaded(this.view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
