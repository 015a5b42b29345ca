/*
 * Prepares the comment input for a reply to one comment. It styles and focuses the input, fills it
 * with an @name: prefix, opens the keyboard, and records the reply's user id and comment id on the
 * detail page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client2316424.view.WeShopDetailPageView;

final class ReplyClickListener
  implements View.OnClickListener
{
  private CommentAdapter adapter;
  private CommentItem comment;
  private int position;

  ReplyClickListener(CommentAdapter adapter, CommentItem comment, int position)
  {
    this.adapter = adapter;
    this.comment = comment;
    this.position = position;
  }

  public final void onClick(View clicked)
  {
    WeShopDetailPageView.getCommentInput(this.adapter.view).setBackgroundResource(R.drawable.comment_reply_bg);
    WeShopDetailPageView.getCommentInput(this.adapter.view).requestFocus();
    WeShopDetailPageView.setReplyPrefix(this.adapter.view, "@" + this.comment.userName + ":");
    WeShopDetailPageView.getCommentInput(this.adapter.view).setText(WeShopDetailPageView.getReplyPrefix(this.adapter.view));
    // The prefix length is the name plus the @ and the colon, so the cursor lands right after it:
    // for "Amy", "@Amy:" has length 5.
    WeShopDetailPageView.getCommentInput(this.adapter.view).setSelection(2 + this.comment.userName.length());
    ((InputMethodManager)WeShopDetailPageView.getCommentInput(this.adapter.view).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopDetailPageView.getCommentInput(this.adapter.view), 0);
    // The ids come from the adapter's list at the bound position, read when the click happens.
    WeShopDetailPageView.setReplyUserId(this.adapter.view, ((CommentItem)this.adapter.items.get(this.position)).userId);
    WeShopDetailPageView.setReplyCommentId(this.adapter.view, ((CommentItem)this.adapter.items.get(this.position)).commentId);
  }
}
