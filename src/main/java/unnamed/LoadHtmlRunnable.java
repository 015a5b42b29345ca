package unnamed;

import cn.zhui.client2316424.view.WeiboDetailPageView;

public final class LoadHtmlRunnable implements Runnable {
	final WeiboDetailPageView view;

	public LoadHtmlRunnable(WeiboDetailPageView view) {
		this.view=view;
	}	
	
	@Override
	public final void run() {
		// Skips while c() is true; the flag is cleared on the else branch and on exception, but
		// not when status.success is false.
		if (!WeiboDetailPageView.c(view)) {
			WeiboDetailPageView.a(view, true);
			ApiClient.debug("ZhuiDebug", "StartLoadingHtml");
			try {
				WeiboDetailPageView.a(view, ApiClient.loadContentShow(WeiboDetailPageView.getActivity(view), 
						WeiboDetailPageView.d(view).actionType,
						WeiboDetailPageView.d(view).sourceId, 
						"", 
						WeiboDetailPageView.d(view).actionParam, 
						1, 
						0, 
						"", 
						"", 
						200, 
						WeiboDetailPageView.d(view),
						true));
				ApiClient.debug("ZhuiDebug", "EndLoadingHtml");
				if (!WeiboDetailPageView.a(view).status.success) {					
					// Result handling is posted through getHandler() instead of running on this thread.
					WeiboDetailPageView.getHandler(view).post(new PostResultRunnable(this, WeiboDetailPageView.a(view).status));
				} else {
					WeiboDetailPageView.a(view, WeiboDetailPageView.getActivity(view), WeiboDetailPageView.a(view).html);
					WeiboDetailPageView.a(view, false);
					WeiboDetailPageView.getProgressDialog(view).dismiss();					
				}
			} catch (Exception e) {
				e.printStackTrace();				
				WeiboDetailPageView.a(view, false);
				WeiboDetailPageView.getProgressDialog(view).dismiss();
				// The error alert is posted only after the flag is cleared and the dialog dismissed.
				WeiboDetailPageView.getHandler(view).post(new ErrorAlertTask(this, e));				
			}
		}
	}	
}
