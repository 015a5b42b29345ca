/*
 * Ends a comment delete: when the fade ends, or on a direct call for an off-screen row, removes
 * the comment from the view's list and refreshes the adapter.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client2316424.view.WeShopCommentListView;

final class CommentRemoveAnimationListener implements Animation.AnimationListener {
	private CommentRemoveAnimationRunnable owner;

	CommentRemoveAnimationListener(CommentRemoveAnimationRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Removal is by object, not by position, so rows that shifted since binding don't matter.
		WeShopCommentListView.getComments(this.owner.parent.handler.adapter.view)
				.remove(this.owner.parent.handler.comment);
		WeShopCommentListView.getCommentAdapter(this.owner.parent.handler.adapter.view).notifyDataSetChanged();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
