/*
 * Avatar tap handler: opens a type 200009 action for the comment's userId through ActionHandler.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopCommentListView;

final class CommentUserClickListener implements View.OnClickListener {
	private CommentListAdapter adapter;
	private CommentItem comment;

	CommentUserClickListener(CommentListAdapter adapter, CommentItem comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public final void onClick(View clicked) {
		// Does nothing for a userId of 0 or less, or when the list's request type is 222.
		if (this.comment.userId > 0L && WeShopCommentListView.getRequest(this.adapter.view).type != 222) {
			ActionItem action = new ActionItem();
			action.actionType = 200009;
			action.actionParam = "&hpUid=" + this.comment.userId;
			ActionHandler.handle(this.adapter.activity, action, null);
		}

	}
}
