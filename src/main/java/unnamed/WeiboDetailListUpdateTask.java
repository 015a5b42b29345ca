/*
 * Runs on the handler after a successful detail load and merges the fetched page into one of two
 * adapters, chosen by the view's load mode. Mode 1 feeds the newer adapter and mode 2 the older
 * one; any other mode changes nothing. The progress dialog is dismissed in every case.
 */
package unnamed;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeiboDetailPageView;

import java.util.Iterator;

final class WeiboDetailListUpdateTask implements Runnable {
	private WeiboDetailLoadTask parent;

	WeiboDetailListUpdateTask(WeiboDetailLoadTask loadTask) {
		parent = loadTask;
	}

	@Override
	public final void run() {
		switch(WeiboDetailPageView.getLoadMode(parent.view)) {
		case 1:
			// An empty page leaves the list, its trailing load-more row and the page counter
			// untouched.
			if(WeiboDetailPageView.getPageResult(parent.view).body.feed.items.size() > 0) {
				try {
				    // The last row is taken to be the load-more placeholder. It is removed before
				    // the new posts are appended, and added back after them only if another page
				    // exists.
				    WeiboDetailPageView.getNewerAdapter(parent.view).items.remove(WeiboDetailPageView.getNewerAdapter(parent.view).getCount() - 1);
					Iterator iterator = WeiboDetailPageView.getPageResult(parent.view).body.feed.items.iterator();
					do {
						if(!iterator.hasNext()) {
							break;
						}
						WeiboItem post = (WeiboItem)iterator.next();
						WeiboDetailPageView.getNewerAdapter(parent.view).items.add(post);
					} while(true);
					if(WeiboDetailPageView.getPageResult(parent.view).body.feed.nextPage != null) {
						WeiboDetailPageView.getNewerAdapter(parent.view).items.add(new LoadMoreItem(WeiboDetailPageView.getActivity(
								parent.view).getString(R.string.common_loadmoreitem)));
						// The next page to request is one past the page just received, e.g. 2
						// after page 1.
						WeiboDetailPageView.setNewerPage(parent.view, WeiboDetailPageView.getPageResult(parent.view).paging.currentPage + 1);
					}
					WeiboDetailPageView.getNewerAdapter(parent.view).notifyDataSetChanged();
					parent.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(parent.view));
				} catch (Exception ex) {
					// A failure while merging is only printed; the dialog is still dismissed
					// below.
					ex.printStackTrace();
				}
			}
			break;
		case 2:
			if(WeiboDetailPageView.getPageResult(parent.view).body.feed.items.size() > 0) {
				try {
					// Mode 2 does the same merge as mode 1, using the older adapter and the
					// older-page counter.
					WeiboDetailPageView.getOlderAdapter(parent.view).items.remove(WeiboDetailPageView.getOlderAdapter(parent.view).getCount() - 1);
					Iterator iterator = WeiboDetailPageView.getPageResult(parent.view).body.feed.items.iterator();				
					do {
						if(!iterator.hasNext()) {
							break;
						}
						WeiboItem post = (WeiboItem)iterator.next();
						WeiboDetailPageView.getOlderAdapter(parent.view).items.add(post);
					} while(true);
					if(WeiboDetailPageView.getPageResult(parent.view).body.feed.nextPage != null) {
						WeiboDetailPageView.getOlderAdapter(parent.view).items.add(new LoadMoreItem(WeiboDetailPageView.getActivity(
								parent.view).getString(R.string.common_loadmoreitem)));
					
						WeiboDetailPageView.setOlderPage(parent.view, WeiboDetailPageView.getPageResult(parent.view).paging.currentPage + 1);
					}
					WeiboDetailPageView.getOlderAdapter(parent.view).notifyDataSetChanged();
					parent.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(parent.view));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			break;		
		}
		WeiboDetailPageView.getProgressDialog(parent.view).dismiss();
	}
}
