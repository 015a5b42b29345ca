/*
 * Opens a commenter's profile from the avatar. For a user id above zero, it hands ActionHandler an
 * action of type 200009 with a parameter such as "&hpUid=42"; a zero or negative id does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

final class UserProfileClickListener
  implements View.OnClickListener
{
  private CommentAdapter adapter;
  private CommentItem comment;

  UserProfileClickListener(CommentAdapter adapter, CommentItem comment)
  {
    this.adapter = adapter;
    this.comment = comment;
  }

  public final void onClick(View clicked)
  {
    if (this.comment.userId > 0L)
    {
      ActionItem action = new ActionItem();
      action.actionType = 200009;
      action.actionParam = ("&hpUid=" + this.comment.userId);
      ActionHandler.handle(WeShopDetailPageView.getActivity(this.adapter.view), action, null);
    }
  }
}
