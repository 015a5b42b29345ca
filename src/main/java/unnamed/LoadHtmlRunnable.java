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
		// not when a.a is false.
		if (!WeiboDetailPageView.c(view)) {
			WeiboDetailPageView.a(view, true);
			ApiClient.debug("ZhuiDebug", "StartLoadingHtml");
			try {
				WeiboDetailPageView.a(view, ApiClient.b(WeiboDetailPageView.b(view), 
						WeiboDetailPageView.d(view).e,
						WeiboDetailPageView.d(view).b, 
						"", 
						WeiboDetailPageView.d(view).h, 
						1, 
						0, 
						"", 
						"", 
						200, 
						WeiboDetailPageView.d(view),
						true));
				ApiClient.debug("ZhuiDebug", "EndLoadingHtml");
				if (!WeiboDetailPageView.a(view).a.a) {					
					// Result handling is posted through e() instead of running on this thread.
					WeiboDetailPageView.e(view).post(new PostResultRunnable(this, WeiboDetailPageView.a(view).a));
				} else {
					WeiboDetailPageView.a(view, WeiboDetailPageView.b(view), WeiboDetailPageView.a(view).h.i);
					WeiboDetailPageView.a(view, false);
					WeiboDetailPageView.f(view).dismiss();					
				}
			} catch (Exception e) {
				e.printStackTrace();				
				WeiboDetailPageView.a(view, false);
				WeiboDetailPageView.f(view).dismiss();
				// The error alert is posted only after the flag is cleared and f() dismissed.
				WeiboDetailPageView.e(view).post(new ErrorAlertTask(this, e));				
			}
		}
	}	
}
