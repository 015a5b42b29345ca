/*
 * Merges the view's latest page result into the held comment list, then clears the loading flag
 * whatever the page held.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopCommentListView;

import java.util.Iterator;

public final class CommentListUpdateRunnable implements Runnable {
	private WeShopCommentListView view;

	public CommentListUpdateRunnable(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// The first page replaces earlier items, and the adapter is told at once, so an empty first
		// page empties the list; later pages append to them.
		if (WeShopCommentListView.isFirstPage(this.view)) {
			WeShopCommentListView.getComments(this.view).clear();
			WeShopCommentListView.getCommentAdapter(this.view).notifyDataSetChanged();
		}

		// An empty later page leaves the list unchanged.
		if (WeShopCommentListView.getPageResult(this.view).items.size() > 0) {
			Iterator iterator = WeShopCommentListView.getPageResult(this.view).items.iterator();

			while (iterator.hasNext()) {
				CommentItem comment = (CommentItem) iterator.next();
				WeShopCommentListView.getComments(this.view).add(comment);
			}

			// Page 1 builds a new adapter over the held list and attaches it, while pages 2 and up
			// only notify the existing one; for example, page 2 with 5 items appends them after
			// page 1's.
			if (WeShopCommentListView.getCurrentPage(this.view) > 1) {
				WeShopCommentListView.getCommentAdapter(this.view).notifyDataSetChanged();
			} else {
				WeShopCommentListView.setCommentAdapter(this.view, new CommentListAdapter(this.view,
						WeShopCommentListView.getHostContext(this.view), WeShopCommentListView.getAdapterConfig(this.view),
						WeShopCommentListView.getComments(this.view)));
				WeShopCommentListView.getListView(this.view)
						.setAdapter(WeShopCommentListView.getCommentAdapter(this.view));
			}
		}

		WeShopCommentListView.setLoading(this.view, false);
	}
}
