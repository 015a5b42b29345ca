/*
 * Merges a loaded page into the list view's items and pushes them to the adapter, creating and
 * attaching the adapter on first use.
 */
package unnamed;

import cn.zhui.client2316424.view.MListView;

public final class MListUpdateRunnable implements Runnable {

	private MListView listView;

	public MListUpdateRunnable(MListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		// Page 1 replaces the items and later pages append, so loading page 2 adds its rows after
		// page 1's.
		if (MListView.getCurrentPage(listView) > 1)
			MListView.getItems(listView).addAll(MListView.getListResult(listView).items);
		else
			MListView.setItems(listView, MListView.getListResult(listView).items);
		
		if (MListView.getAdapter(listView) == null) {
			MListView.setAdapter(listView, new MListAdapter(listView, MListView.getActivity(listView), MListView.getAdapterConfig(listView), 
					MListView.getItems(listView)));
			MListView.getListView(listView).setAdapter(MListView.getAdapter(listView));
		} else {
			MListView.getAdapter(listView).items = MListView.getItems(listView);
			MListView.getAdapter(listView).notifyDataSetChanged();
		}
	}

}
