package unnamed;

import android.view.View;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopCommentListView;

/**
 * Starts an approval request for the row's comment on a new thread.
 */
final class CommentApproveClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	final CommentItem comment;
	final CommentItemHolder holder;

	CommentApproveClickListener(CommentListAdapter adapter, CommentItem comment,
			CommentItemHolder holder) {
		this.adapter = adapter;
		this.comment = comment;
		this.holder = holder;
	}

	@Override
	public final void onClick(View clicked) {
		// The progress dialog shows while the approval task runs. When offline, no approval task
		// starts and the user is told so.
		if (DensityUtil.isNetworkAvailable(this.adapter.activity)) {
			WeShopCommentListView.getProgressDialog(this.adapter.view).show();
			(new Thread(new CommentApproveTask(this))).start();
		} else {
			WeShopCommentListView.showMessage(this.adapter.view, this.adapter.activity, this.adapter.activity.getString(R.string.common_error_network));
		}

	}
}
