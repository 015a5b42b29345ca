/*
 * Runs the logistics request for the selected company off the UI thread, using the company item's
 * actionParam, and hands the response to LogisticDateTask through the view's UI handler.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopLogisticView;

final class LogisticQueryRunnable
  implements Runnable
{
  final LogisticItemClickListener parent;

  LogisticQueryRunnable(LogisticItemClickListener parent)
  {
    this.parent = parent;
  }

  public final void run()
  {
    try
    {
      LogisticResponse response = ApiClient.loadLogistics(WeShopLogisticView.getActivity(this.parent.view), this.parent.item.actionParam);
      WeShopLogisticView.getLoadingDialog(this.parent.view).dismiss();
      WeShopLogisticView.getUiHandler(this.parent.view).post(new LogisticDateTask(this, response));
      return;
    }
    catch (Exception e)
    {
      // The dialog is dismissed on both paths. After an exception its message is shown.
      WeShopLogisticView.getLoadingDialog(this.parent.view).dismiss();
      e.printStackTrace();
      // The error text is the exception's own message, so its wording comes from whatever failed.
      WeShopLogisticView.getUiHandler(this.parent.view).post(() -> WeShopLogisticView.showError(this.parent.view, WeShopLogisticView.getContext(this.parent.view), e.getMessage()));
    }
  }
}
