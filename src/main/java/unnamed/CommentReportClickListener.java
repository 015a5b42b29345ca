package unnamed;

import android.content.Context;
import android.view.View;

import cn.zhui.client2316424.view.WeShopCommentListView;

/**
 * Starts a report request for the row's comment on a new thread.
 */
final class CommentReportClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	final CommentItem comment;
	final CommentItemHolder holder;

	CommentReportClickListener(CommentListAdapter adapter, CommentItem comment,
			CommentItemHolder holder) {
		this.adapter = adapter;
		this.comment = comment;
		this.holder = holder;
	}

	@Override
	public final void onClick(View clicked) {
		// The progress dialog is shown before the network check. When offline, no report task
		// starts.
		WeShopCommentListView.getProgressDialog(this.adapter.view).show();
		if (DensityUtil.isNetworkAvailable((Context) this.adapter.activity)) {
			(new Thread(new CommentReportTask(this))).start();
		}

	}
}
