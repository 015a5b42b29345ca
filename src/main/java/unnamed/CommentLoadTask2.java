package unnamed;

import cn.zhui.client2316424.view.WeShopCommentListView;

/**
 * Loads one page of 20 comments for the current page number and reports results back through the
 * view's handler.
 */
public final class CommentLoadTask2 implements Runnable {
	final WeShopCommentListView view;

	public CommentLoadTask2(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopCommentListView.setLoading(this.view, true);

		try {
			// Request type 222 uses fetchComments; every other type uses fetchCommentList.
			if (WeShopCommentListView.getRequest(this.view).type == 222) {
				WeShopCommentListView.setPageResult(this.view, ApiClient.fetchComments(
						WeShopCommentListView.getContext(this.view), WeShopCommentListView.getRequest(this.view).id,
						WeShopCommentListView.getPage(this.view), 20));
			} else {
				WeShopCommentListView.setPageResult(this.view, ApiClient.fetchCommentList(
						WeShopCommentListView.getContext(this.view), WeShopCommentListView.getRequest(this.view).id,
						WeShopCommentListView.getPage(this.view), 20));
			}

			if (!WeShopCommentListView.getResult(this.view).status.success) {
				WeShopCommentListView.getHandler(this.view).post(new CommentListRefreshRunnable(this));
			} else {
				WeShopCommentListView.setStatusText(this.view,
						WeShopCommentListView.getResult(this.view).info.message);
				WeShopCommentListView.setLoading(this.view, WeShopCommentListView.getResult(this.view).info.hasMore);
				// The list view is enabled only when the current page equals the total page count.
				if (WeShopCommentListView.getPage(this.view) == WeShopCommentListView.getTotalPages(this.view)) {
					WeShopCommentListView.getListView(this.view).enabled = true;
				} else {
					WeShopCommentListView.getListView(this.view).enabled = false;
				}

				WeShopCommentListView.notifyPageLoaded(this.view);
			}
		} catch (Exception e) {
			WeShopCommentListView.setLoading(this.view, false);
			WeShopCommentListView.getHandler(this.view).post(new CommentErrorRunnable(this, e));
		}

	}
}
