/*
 * Finishes a comment delete when the row's fade-out ends. The comment is removed from the
 * adapter's list by object and the list is refreshed. If the list is now empty, it is swapped for
 * the empty layout showing the no-comment text.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client2316424.view.WeShopDetailPageView;

final class RemoveItemAnimationListener
  implements Animation.AnimationListener
{
  private CommentFadeOutRunnable parent;

  RemoveItemAnimationListener(CommentFadeOutRunnable parent)
  {
    this.parent = parent;
  }

  public final void onAnimationEnd(Animation animation)
  {
    // Removing only after the fade keeps the row on screen for the animation; the rows after it
    // then move up one position.
    this.parent.parent.parentClick.adapter.items.remove(this.parent.parent.parentClick.comment);
    WeShopDetailPageView.getCommentAdapter(this.parent.parent.parentClick.adapter.view).notifyDataSetChanged();
    if (this.parent.parent.parentClick.adapter.items.size() <= 0)
    {
      WeShopDetailPageView.getCommentListView(this.parent.parent.parentClick.adapter.view).setVisibility(View.GONE);
      WeShopDetailPageView.getEmptyLayout(this.parent.parent.parentClick.adapter.view).setVisibility(View.VISIBLE);
      WeShopDetailPageView.getEmptyTextView(this.parent.parent.parentClick.adapter.view).setText(R.string.no_comment);
    }
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
  }
}
