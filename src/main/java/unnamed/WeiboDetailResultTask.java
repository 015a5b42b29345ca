/*
 * Posted when a load's result reports failure; on the handler's thread, it passes that result to
 * the page view for rendering, with the view's activity as context.
 */
package unnamed;

import cn.zhui.client2316424.view.WeiboDetailPageView;

final class WeiboDetailResultTask implements Runnable {
	private WeiboDetailLoadTask parent;

	private LoadResult result;

	WeiboDetailResultTask(WeiboDetailLoadTask loadTask, LoadResult result) {
		parent = loadTask;
	    this.result = result;
	}

	@Override
	public final void run() {
		parent.view.renderResult(WeiboDetailPageView.getActivity(parent.view), result);
	}
}
