/*
 * Runs on the UI thread after a successful delete and fades the deleted comment's row from full to
 * zero opacity over 500 ms; RemoveItemAnimationListener drops the item when the fade ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client2316424.view.WeShopDetailPageView;

final class CommentFadeOutRunnable
  implements Runnable
{
  final DeleteCheckRunnable parent;

  CommentFadeOutRunnable(DeleteCheckRunnable parent)
  {
    this.parent = parent;
  }

  public final void run()
  {
    AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
    animation.setDuration(500L);
    animation.setAnimationListener(new RemoveItemAnimationListener(this));
    // Adapter position minus the first visible position gives the child index, e.g. 7 − 5 = 2.
    WeShopDetailPageView.getCommentListView(this.parent.parentClick.adapter.view).getChildAt(this.parent.parentClick.position - WeShopDetailPageView.getCommentListView(this.parent.parentClick.adapter.view).getFirstVisiblePosition()).startAnimation(animation);
  }
}
