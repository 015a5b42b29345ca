/*
 * Posted by SendCodeRunnable when the server refuses to send the code; it shows the server's
 * message on the login view from the UI thread.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopLoginView;

final class SendCodeResultRunnable
  implements Runnable
{
  private SendCodeRunnable parent;
  private LoadResult result;

  SendCodeResultRunnable(SendCodeRunnable runnable, LoadResult result)
  {
    this.parent = runnable;
    this.result = result;
  }

  public final void run()
  {
    WeShopLoginView.showMessage(this.parent.parent.view, WeShopLoginView.getActivity(this.parent.parent.view), this.result.message);
  }
}
