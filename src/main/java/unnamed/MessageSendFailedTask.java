/*
 * Posted when the server rejects a sent message, it shows the returned status message through
 * WeShopMessageHistroyListView.showResult on the view's activity, leaving the list and input box
 * unchanged.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopMessageHistroyListView;

final class MessageSendFailedTask implements Runnable {
  private MessageSendTask task;
  private SendResult result;

  MessageSendFailedTask(MessageSendTask task, SendResult result) {
    this.task = task;
    this.result = result;
  }

  public final void run() {
    WeShopMessageHistroyListView.showResult(task.owner.historyListView, WeShopMessageHistroyListView.getActivity(this.task.owner.historyListView), this.result.status.message);
  }
}
