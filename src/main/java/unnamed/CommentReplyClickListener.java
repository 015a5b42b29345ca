/*
 * Sets up the shared comment input for replying to this row's author: a new background, focus, an
 * "@nickname:" prefix, the keyboard, and the target user and comment ids stored on the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client2316424.view.WeShopCommentListView;

final class CommentReplyClickListener implements View.OnClickListener {
	private CommentListAdapter adapter;
	private CommentItem comment;
	private int position;

	CommentReplyClickListener(CommentListAdapter adapter, CommentItem comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View clicked) {
		WeShopCommentListView.getCommentInput(this.adapter.view).setBackgroundResource(R.drawable.comment_reply_bg);
		WeShopCommentListView.getCommentInput(this.adapter.view).requestFocus();
		WeShopCommentListView.setReplyPrefix(this.adapter.view, "@" + this.comment.userName + ":");
		// The prefix is also stored on the view; with userName "abc" the text becomes "@abc:" and
		// the cursor lands at 3 + 2 = 5.
		WeShopCommentListView.getCommentInput(this.adapter.view)
				.setText(WeShopCommentListView.getReplyPrefix(this.adapter.view));
		// Cursor goes right after the "@nickname:" prefix.
		WeShopCommentListView.getCommentInput(this.adapter.view).setSelection(this.comment.userName.length() + 2);
		((InputMethodManager) WeShopCommentListView.getCommentInput(this.adapter.view).getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
						WeShopCommentListView.getCommentInput(this.adapter.view), 0);
		// The ids come from the list at the bound position, not from the captured comment, so they
		// match it only if the list is unchanged since binding.
		WeShopCommentListView.setReplyUserId(this.adapter.view,
				((CommentItem) this.adapter.items.get(this.position)).userId);
		WeShopCommentListView.setReplyCommentId(this.adapter.view, ((CommentItem) this.adapter.items.get(this.position)).commentId);
	}
}
