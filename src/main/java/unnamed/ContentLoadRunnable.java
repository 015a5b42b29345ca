/*
 * Loads the content view's generated HTML into its WebView as UTF-8 text/html with an empty base
 * URL, blocking network images first.
 */
package unnamed;

import cn.zhui.client2316424.view.ContentShowView;

public final class ContentLoadRunnable implements Runnable {
	private ContentShowView view;

	public ContentLoadRunnable(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			view.webView.getSettings().setBlockNetworkImage(true);
			
			ApiClient.debug("ZhuiDebug", "ReadyLoadData");
	        
	        view.webView.loadDataWithBaseURL("", view.getHtml(), "text/html", "utf-8", "");
	        
	        ApiClient.debug("ZhuiDebug", "StartLoadData");
		} catch (Exception e) {
			// Any exception is dropped silently, and the WebView keeps whatever it showed before.
			return;
		}
	}

}
