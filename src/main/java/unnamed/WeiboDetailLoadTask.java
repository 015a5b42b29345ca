/*
 * Fetches a page of the detail feed on a worker thread and stores it on the view; mode 1 asks from
 * the latest id and mode 2 from the oldest id. On success it posts a list update to the handler;
 * on failure it posts the result for display.
 */
package unnamed;

import cn.zhui.client2316424.view.WeiboDetailPageView;

public final class WeiboDetailLoadTask implements Runnable {
	final WeiboDetailPageView view;

	public WeiboDetailLoadTask(WeiboDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// Any other mode fetches nothing, and the result already stored on the view is checked
			// below.
			switch(WeiboDetailPageView.getLoadMode(view)) {
				case 1:
				    WeiboDetailPageView.setPageResult(view, ApiClient.fetchWeiboDetail(WeiboDetailPageView.getActivity(view), 
				    		WeiboDetailPageView.getUserId(view), WeiboDetailPageView.getLatestId(view), false));
					break;
				case 2:
				    WeiboDetailPageView.setPageResult(view, ApiClient.fetchWeiboDetail(WeiboDetailPageView.getActivity(view), 
				    		WeiboDetailPageView.getUserId(view), WeiboDetailPageView.getOldestId(view), false));
					break;			
			}
			if(!WeiboDetailPageView.getPageResult(view).result.success) {
				LoadResult result = WeiboDetailPageView.getPageResult(view).result;
				WeiboDetailPageView.getHandler(view).post(new WeiboDetailResultTask(this, result));
				WeiboDetailPageView.getProgressDialog(view).dismiss();
			} else {
				WeiboDetailPageView.getHandler(view).post(new WeiboDetailListUpdateTask(this));
			}
		} catch(Exception exception) {
			// Any exception is printed and the progress dialog dismissed, and nothing is posted to
			// the handler.
			exception.printStackTrace();
			WeiboDetailPageView.getProgressDialog(view).dismiss();
		}
	}
}
