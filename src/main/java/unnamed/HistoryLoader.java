package unnamed;

import cn.zhui.client2316424.view.WeShopMessageHistroyListView;

public class HistoryLoader {
	public final WeShopMessageHistroyListView historyListView;

	public HistoryLoader(
			WeShopMessageHistroyListView historyListView) {
		this.historyListView = historyListView;
	}

	/**
	 * Each call starts its own thread running a MessageSendTask for this loader.
	 */
	public void loadHistory() {
		Thread thread = new Thread(new MessageSendTask(this));
		thread.start();
	}
}
