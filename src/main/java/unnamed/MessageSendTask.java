/*
 * Sends the text in the history view's input box in the background. It builds a WsMsgAdd request
 * URL from the server address, the view's action parameters, the URL-encoded message and the
 * common parameters, then performs the request. The result goes back through the view's handler,
 * to MessageAppendTask on success or to MessageSendFailedTask otherwise.
 */
package unnamed;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class MessageSendTask implements Runnable {

  final MessageSender owner;

  public MessageSendTask(MessageSender sender) {
    this.owner = sender;
  }

  public final void run() {
    try {
      BaseActivity activity = WeShopMessageHistroyListView.getActivity(this.owner.historyListView);

      String params = WeShopMessageHistroyListView.getSendParams(this.owner.historyListView).actionParam;
      String message = WeShopMessageHistroyListView.getInputBox(this.owner.historyListView).getText();

      // The message is URL-encoded so characters such as & or spaces cannot break the query
      // string.
      String postUrl = AppConfig.getServerUrl(activity, "") + "/weshop/user/WsMsgAdd." + AppConfig.pageExtension + "?" + params + "&Msg=" + URLEncoder.encode(message) + AppConfig.getCommonParams(activity);
      // If anything here throws, a network failure notice is posted.
      SendResult result = new SendResult(HttpClient.request(activity, postUrl, 0, true, false));
      if (!result.status.success) {
        WeShopMessageHistroyListView.getHandler(this.owner.historyListView).post(new MessageSendFailedTask(this, result));
      } else {
        WeShopMessageHistroyListView.getHandler(this.owner.historyListView).post(new MessageAppendTask(this, result));
      }
    } catch (Exception e) {
      e.printStackTrace();
      final BaseActivity activity = WeShopMessageHistroyListView.getActivity(this.owner.historyListView);
      // The notice is posted through the view's handler, like the other outcomes, rather than
      // shown from this thread.
      WeShopMessageHistroyListView.getHandler(this.owner.historyListView).post(() -> WeShopMessageHistroyListView.showResult(this.owner.historyListView, activity, activity.getString(R.string.network_failure)));
    }
  }
}
