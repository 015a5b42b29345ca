/*
 * WebViewClient for the in-app web view that routes link clicks through ApiClient.resolveUrl and
 * records visited pages in the view's history. It reports load errors and page completion by
 * posting runnables to the view's handler. An SSL error cancels the load.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2316424.view.InnerWebView;

import java.util.Iterator;
import java.util.List;

public final class InnerWebViewClient extends WebViewClient {
	final InnerWebView webView;

	public InnerWebViewClient(InnerWebView webView) {
			this.webView = webView;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
			webView.mHandler.post(new ReceivedErrorRunnable(this, description));
		}

	@Override
	@TargetApi(8)
	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		
			handler.cancel();
		}

	@Override
	public final void doUpdateVisitedHistory(WebView view,
			String url, boolean isReload) {
			// Server jump links, which contain "Jump.aspx?" and start with the configured server
			// URL, stay out of the history; every other URL is pushed, reloads included.
			if (url.indexOf("Jump.aspx?") < 0
					|| !url.startsWith(AppConfig.getServerUrl(
							view.getContext(), "")))
				webView.historyback.push(new HistoryEntry(url, false, true));
		}

	@Override
	public final void onPageFinished(WebView view, String url) {
			// Network images are allowed again once the page finishes.
			view.getSettings().setBlockNetworkImage(false);
			webView.OrgTitle = view.getTitle();
			// A null title becomes "", so readers of OrgTitle need no null check.
			if (webView.OrgTitle == null)
				webView.OrgTitle = "";
			webView.mHandler.post(new PageFinishedRunnable(this));
			// CookieSyncManager.getInstance() throws unless createInstance was called earlier.
			CookieSyncManager.getInstance().sync();
			super.onPageFinished(view, url);
		}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view,
			String url) {
			
			UrlAction urlAction = ApiClient.resolveUrl(webView.context, url);
			// Ad redirect links also open in one specific installed app when it is among the
			// matching activities. Either way, returning false lets the WebView load the link
			// itself.
			if (url.startsWith("http://redirect.simba.taobao.com")) {
				Uri uri = Uri.parse(url);
				Intent tbIntent = new Intent(Intent.ACTION_VIEW, uri);
				
				List activities = webView.context.getPackageManager().queryIntentActivities(tbIntent, 0);
				String packageName;
	        
				// open the link in the Taobao app when it is installed
				for(Iterator iterator = activities.iterator(); iterator.hasNext();) {
					ResolveInfo info = (ResolveInfo) iterator.next();
					packageName = info.activityInfo.packageName;
					
					if(packageName.equals("com.taobao.taobao")){
						tbIntent.setPackage(info.activityInfo.packageName);
						webView.context.startActivity(tbIntent);
						break;
					}
				}
	        	return false;
			}

			// Returns false when the resolved action says to load in the WebView, and true
			// otherwise. For ACTIONGROUP, a value "12" resolves "actionitems:12"; a non-numeric
			// value throws NumberFormatException.
			boolean handled = true;

			if (urlAction.loadInWebView) {
				super.shouldOverrideUrlLoading(view, url);
				
				handled = false;
			} else if (urlAction.type == UrlActionType.ACTIONGROUP) {
				int actionItemId = Integer.parseInt(urlAction.value);
				ApiClient.resolveUrl(webView.context, "actionitems:" + actionItemId);
			} 
			return handled;
		}
}
