/*
 * Runs the delete-comment request off the UI thread and posts the outcome to the detail page's UI
 * handler. A refused delete posts DeleteResultRunnable with the server's message; a successful one
 * posts the row fade-out.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopDetailPageView;

final class DeleteCheckRunnable
  implements Runnable
{
  final DeleteClickListener parentClick;

  DeleteCheckRunnable(DeleteClickListener parentClick)
  {
    this.parentClick = parentClick;
  }

  public final void run()
  {
    try
    {
      LoadResult result = ApiClient.deleteComment(WeShopDetailPageView.getActivity(this.parentClick.adapter.view), this.parentClick.comment.commentId);
      if (!result.success)
      {
        WeShopDetailPageView.getUiHandler(this.parentClick.adapter.view).post(new DeleteResultRunnable(this, result));
        return;
      }
      WeShopDetailPageView.getUiHandler(this.parentClick.adapter.view).post(new CommentFadeOutRunnable(this));
      return;
    }
    catch (Exception e)
    {
      // An exception is only printed: no message reaches the user and the row stays.
      e.printStackTrace();
    }
  }
}
