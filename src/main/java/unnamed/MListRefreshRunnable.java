/*
 * Runnable whose every run restarts the list view's load through MListView.startLoad.
 */
package unnamed;

import cn.zhui.client2316424.view.MListView;

public final class MListRefreshRunnable implements Runnable {
	private MListView listView;

	public MListRefreshRunnable(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		MListView.startLoad(listView);
	}

}
