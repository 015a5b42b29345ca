/*
 * Web view client for the shop detail page. Load errors become a toast posted to the view's UI
 * handler, SSL errors cancel the load, and a finished page turns network images back on and syncs
 * cookies. Link loads go through ApiClient.resolveUrl. Taobao redirect links are also handed to
 * the Taobao app when it is installed. Links marked for the web view load in it, and action-group
 * links are resolved again as actionitems links.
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

import cn.zhui.client2316424.view.WeShopAroundDetailView;

import java.util.List;

public final class ShopDetailWebClient extends WebViewClient {

	final  WeShopAroundDetailView owner;
	
	public ShopDetailWebClient(WeShopAroundDetailView detailView){
		this.owner=detailView;
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

		WeShopAroundDetailView.getUiHandler(owner).post(new ShopDetailErrorToast(this, description));

	}

	@Override
	@TargetApi(8)
	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		//证书无效时不继续加载
		handler.cancel();
	}




	@Override
	public final void onPageFinished(WebView view, String url) {

		view.getSettings().setBlockNetworkImage(false);

		//同步cookie
		CookieSyncManager.getInstance().sync();

		super.onPageFinished(view, url);

	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean valtoret=true;
		
		// Resolution happens before the Taobao check, so every URL, redirect links included, goes
		// through resolveUrl.
		UrlAction urlK= ApiClient.resolveUrl(WeShopAroundDetailView.getHostContext(owner), url);

		//淘宝跳转链接
		if (url.startsWith("http://redirect.simba.taobao.com")){

			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW,
					uri);

			List<ResolveInfo> list = WeShopAroundDetailView.getHostContext(owner).getPackageManager().queryIntentActivities(intent, 0);

			int num = list.size();
			for (int i = 0; i < num; i++) {
				ResolveInfo info = list.get(i);
				if (info.activityInfo.packageName.equals("com.taobao.taobao")) {
					// 如果查到了com.taobao.taobao这个包名的应用程序，就直接跳转这个PKG
					intent.setPackage(info.activityInfo.packageName);
					WeShopAroundDetailView.getHostContext(owner).startActivity(intent);

					break;
				}

			}

			// Returning false lets the web view load the redirect itself too, whether or not the
			// app was found and started.
			return false;
		}

		//是否网络访问页面
		if(urlK.loadInWebView)
		{
			// Returning false here means the web view loads the URL itself.
			super.shouldOverrideUrlLoading(view, url);
			valtoret=false;
		}
		else if(urlK.type==UrlActionType.ACTIONGROUP){

			// A value that is not a number throws NumberFormatException out of this callback.
			int actionGroupid=Integer.parseInt(urlK.value);

			ApiClient.resolveUrl(WeShopAroundDetailView.getHostContext(owner), "actionitems:"+actionGroupid);

		}
		// Any URL that is neither loaded in the web view nor handled above returns true, so the
		// web view does not load it.
		return valtoret;

	}

}
