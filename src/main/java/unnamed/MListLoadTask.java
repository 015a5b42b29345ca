/*
 * Background task that loads one list page, with page size 20, and stores the result on the list
 * view. A failed status posts MListStatusToast, and an exception posts MListLoadErrorToast. A
 * successful empty result does nothing further.
 */
package unnamed;

import cn.zhui.client2316424.view.MListView;

public final class MListLoadTask implements Runnable{
	final MListView listView;
	
	public MListLoadTask(MListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void run() {
		try {
			MListView.setListResult(listView, ApiClient.loadList(MListView.getActivity(listView), MListView.getSource(listView).actionParam, MListView.getCurrentPage(listView), 20));
			if (!MListView.getListResult(listView).status.success)
				MListView.getHandler(listView).post(new MListStatusToast(this));
			else if (MListView.getListResult(listView).items.size() > 0) {
				// Server paging overrides the current page: page 3 of 3 sets isLastPage, and page
				// 2 of 3 clears it.
				if (MListView.getListResult(listView).paging != null) {
					MListView.setCurrentPage(listView, MListView.getListResult(listView).paging.pageIndex);
					MListView.setPageCount(listView, MListView.getListResult(listView).paging.pageCount);
					if (MListView.getCurrentPage(listView) == MListView.getPageCount(listView))
						MListView.getListView(listView).isLastPage = true;
					else
						MListView.getListView(listView).isLastPage = false;
				}
				MListView.postUpdate(listView);
			}
		} catch (Exception e) {
			e.printStackTrace();
			MListView.getHandler(listView).post(new MListLoadErrorToast(this, e));
		}
	}
}
