package unnamed;

import cn.zhui.client2316424.view.WeShopMessageHistroyListView;

public class MessageSender {
	public final WeShopMessageHistroyListView historyListView;

	public MessageSender(
			WeShopMessageHistroyListView historyListView) {
		this.historyListView = historyListView;
	}

	/**
	 * Each call starts its own thread running a MessageSendTask for this sender.
	 */
	public void sendMessage() {
		new Thread(new MessageSendTask(this)).start();
	}
}
