/*
 * Shows the server's message for a refused comment delete on the UI thread, where
 * DeleteCheckRunnable posts it; the comment stays in the list.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopDetailPageView;

final class DeleteResultRunnable
  implements Runnable
{
  private DeleteCheckRunnable parent;
  private LoadResult result;

  DeleteResultRunnable(DeleteCheckRunnable parent, LoadResult result)
  {
    this.parent = parent;
    this.result = result;
  }

  public final void run()
  {
    WeShopDetailPageView.showMessage(this.parent.parentClick.adapter.view, WeShopDetailPageView.getActivity(this.parent.parentClick.adapter.view), this.result.message);
  }
}
