/*
 * Posted when a logistics query fails, it shows the response's status message through
 * WeShopLogisticView.showError, using the view's context.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopLogisticView;

final class LogisticPostTask implements Runnable {
  private LogisticDateTask task;

  LogisticPostTask(LogisticDateTask task) {
    this.task = task;
  }

  public final void run() {
    WeShopLogisticView.showError(task.holder.parent.view, WeShopLogisticView.getContext(task.holder.parent.view), task.response.status.message);
  }
}
