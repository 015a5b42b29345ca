/*
 * Lets a WeiboDetailPageView act as a ContentReloadAction: reload() calls the view's static reload
 * with the view and its own activity.
 */
package unnamed;

import cn.zhui.client2316424.view.WeiboDetailPageView;

public final class DetailReloadCallback implements ContentReloadAction {
	public DetailReloadCallback(WeiboDetailPageView view) {
		this.view=view;
	}
	private WeiboDetailPageView view;

	@Override
	public final void reload() {
    	// Reload reruns the view's reload() with its activity.
    	WeiboDetailPageView.reload(view, WeiboDetailPageView.getActivity(view));
	}	
}
