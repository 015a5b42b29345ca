/*
 * Runnable that calls MListView.startLoad for its list view each time it runs.
 */
package unnamed;

import cn.zhui.client2316424.view.MListView;

public final class MListReloadRunnable implements Runnable {
	private MListView listView;

	public MListReloadRunnable(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		MListView.startLoad(listView);
	}

}
