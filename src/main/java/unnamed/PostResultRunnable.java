package unnamed;

import cn.zhui.client2316424.view.WeiboDetailPageView;

final class PostResultRunnable implements Runnable {
	PostResultRunnable(LoadHtmlRunnable loader, LoadResult res) {
		this.loader = loader;
		this.result = res;
	}
	final private LoadResult result;
	final private LoadHtmlRunnable loader;

	@Override
	public final void run() {
		// Runs later through getHandler(), so getActivity() is read then, not when posted.
		loader.view.renderResult(WeiboDetailPageView.getActivity(loader.view), result);
	}
}
