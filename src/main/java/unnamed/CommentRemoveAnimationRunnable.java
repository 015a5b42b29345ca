package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client2316424.view.WeShopCommentListView;

/**
 * Runs through the list's handler after a delete succeeds.
 */
final class CommentRemoveAnimationRunnable implements Runnable {
	final CommentDeleteTask parent;

	CommentRemoveAnimationRunnable(CommentDeleteTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		// Fades the row out; the listener removes the comment once the fade ends.
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(500L);
		animation.setAnimationListener(new CommentRemoveAnimationListener(this));
		// Child indexes count from the first visible row. For example, position 12 with first
		// visible position 10 animates child 2. A row scrolled off screen has no child, so its
		// comment goes at once.
		View row = WeShopCommentListView.getListView(this.parent.handler.adapter.view)
				.getChildAt(this.parent.handler.position - WeShopCommentListView
						.getListView(this.parent.handler.adapter.view).getFirstVisiblePosition());
		if (row != null) {
			row.startAnimation(animation);
		} else {
			new CommentRemoveAnimationListener(this).onAnimationEnd(animation);
		}
	}
}
