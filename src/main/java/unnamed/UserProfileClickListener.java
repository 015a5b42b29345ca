package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

/**
 * Opens the commenter's homepage when the avatar is tapped.
 */
final class UserProfileClickListener
  implements View.OnClickListener
{
  private CommentAdapter adapter;
  private CommentItem comment;

  UserProfileClickListener(CommentAdapter paramCommentAdapter, CommentItem paramCommentItem)
  {
    this.adapter = paramCommentAdapter;
    this.comment = paramCommentItem;
  }

  public final void onClick(View paramView)
  {
    // Only a positive homepageUid opens a profile. Zero or a negative value does nothing.
    if (this.comment.userId > 0L)
    {
      ActionItem localActionItem = new ActionItem();
      localActionItem.actionType = 200009;
      localActionItem.actionParam = ("&hpUid=" + this.comment.userId);
      ActionHandler.handle(WeShopDetailPageView.getActivity(this.adapter.view), localActionItem, null);
    }
  }
}
