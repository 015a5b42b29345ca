/*
 * Background task that fetches one page of content for the content view through ApiClient and
 * hands the outcome back. The view's loading flag keeps loads from overlapping. Once a fetch
 * starts, the progress dialog is dismissed. Success then posts a ContentLoadedRunnable to the
 * view's handler, a failed status builds an action dialog from the result, and an exception posts
 * a ContentLoadErrorRunnable.
 */
package unnamed;

import cn.zhui.client2316424.view.ContentShowView;

public final class ContentLoadTask implements Runnable {
	final ContentShowView view;
	
	public ContentLoadTask(ContentShowView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			// While a load is in progress, this run does nothing.
			if(!view.loading){
				ApiClient.debug("ZhuiDebug","screenwidth" + view.screenwidth+":");
				view.loading = true;
				// Page 1 starts a new content buffer; later pages keep the existing one.
				if (view.CurrentPage == 1) {
					view.webcontent = new StringBuilder();
				}
			
				int optimize = view.preferences.getInt("NoOptimize", 0);
				view.NightMode = view.preferences.getBoolean("NightMode", false);
			
				view.contentshowInfo = 
					ApiClient.loadContentShow(view.context, view.actionItem.actionType, 
						view.actionItem.sourceId, view.url, view.actionItem.actionParam, 
						view.CurrentPage, optimize, view.NavID,
							view.Refresh,view.screenwidth,view.actionItem,"1".equals(view.Refresh));
				
				// Refresh is reset to "0" right after being passed, so only this load sees its
				// earlier value.
				view.Refresh = "0";
				
				view.progressDialog.dismiss();
				ApiClient.debug("ZhuiDebug", "EndLoadingHtml");
				if (!view.contentshowInfo.status.success) {
					view.progressDialog.dismiss();
					LoadResult result = view.contentshowInfo.status;
					view.loading = false;
					
					view.GetActionDialog(view.context, result);
				} else {
					view.mHandler
							.post(new ContentLoadedRunnable(this));
					view.loading = false;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			view.loading = false;
			view.progressDialog.dismiss();
			view.mHandler
					.post(new ContentLoadErrorRunnable(this,e));
		}
	}
}
