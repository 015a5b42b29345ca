package unnamed;

import cn.zhui.client2316424.view.WeiboDetailPageView;

public final class LoadHtmlRunnable implements Runnable {
	final WeiboDetailPageView view;

	public LoadHtmlRunnable(WeiboDetailPageView view) {
		this.view=view;
	}	
	
	@Override
	public final void run() {
		// Skips while isBusy() is true; the flag is cleared on the else branch and on exception, but
		// not when status.success is false.
		if (!WeiboDetailPageView.isBusy(view)) {
			WeiboDetailPageView.setBusy(view, true);
			ApiClient.debug("ZhuiDebug", "StartLoadingHtml");
			try {
				WeiboDetailPageView.setDetail(view, ApiClient.loadContentShow(WeiboDetailPageView.getActivity(view), 
						WeiboDetailPageView.getActionItem(view).actionType,
						WeiboDetailPageView.getActionItem(view).sourceId, 
						"", 
						WeiboDetailPageView.getActionItem(view).actionParam, 
						1, 
						0, 
						"", 
						"", 
						200, 
						WeiboDetailPageView.getActionItem(view),
						true));
				ApiClient.debug("ZhuiDebug", "EndLoadingHtml");
				if (!WeiboDetailPageView.getDetail(view).status.success) {					
					// Result handling is posted through getHandler() instead of running on this thread.
					WeiboDetailPageView.getHandler(view).post(new PostResultRunnable(this, WeiboDetailPageView.getDetail(view).status));
				} else {
					WeiboDetailPageView.showHtml(view, WeiboDetailPageView.getActivity(view), WeiboDetailPageView.getDetail(view).html);
					WeiboDetailPageView.setBusy(view, false);
					WeiboDetailPageView.getProgressDialog(view).dismiss();					
				}
			} catch (Exception e) {
				e.printStackTrace();				
				WeiboDetailPageView.setBusy(view, false);
				WeiboDetailPageView.getProgressDialog(view).dismiss();
				// The error alert is posted only after the flag is cleared and the dialog dismissed.
				WeiboDetailPageView.getHandler(view).post(new ErrorAlertTask(this, e));				
			}
		}
	}	
}
