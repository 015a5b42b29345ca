/*
 * Carries out the reload action by reloading whatever page the content view's WebView shows.
 */
package unnamed;

import cn.zhui.client2316424.view.ContentShowView;

public final class ContentReloadCallback implements ContentReloadAction {
	private ContentShowView view;

	public ContentReloadCallback(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void reload() {
		view.webView.reload();
	}

}
