package unnamed;

import cn.zhui.client2316424.view.WeShopLoginView;

/**
 * Shows the server's failure message for the code request on the UI thread.
 */
final class SendCodeResultRunnable
  implements Runnable
{
  private SendCodeRunnable parent;
  private LoadResult result;

  SendCodeResultRunnable(SendCodeRunnable paramSendCodeRunnable, LoadResult paramLoadResult)
  {
    this.parent = paramSendCodeRunnable;
    this.result = paramLoadResult;
  }

  public final void run()
  {
    WeShopLoginView.showMessage(this.parent.parent.view, WeShopLoginView.getActivity(this.parent.parent.view), this.result.message);
  }
}
