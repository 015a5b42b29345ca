/*
 * Controls how the module page's WebView handles navigation. mailto, geo and tel links go to
 * outside apps, and other URLs are resolved through ApiClient to decide whether the WebView loads
 * them. A finished page clears the busy flag and shows the view. Page start and finish are logged,
 * and any load that hits an SSL error is cancelled.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2316424.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient
{
 private ModulePageView view;

 public ModulePageWebViewClient(ModulePageView view)
 {
   this.view = view;
 }

 public final void onPageStarted(WebView webView, String url, Bitmap favicon)
 {
   ApiClient.debug("ZhuiDebug", "onPageStarted:" + url);
 }

 public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error)
 {
   // Cancelling stops the load for every SSL error, so the page does not load.
   handler.cancel();
 }

 public final void onPageFinished(WebView webView, String url)
 {
   ApiClient.debug("ZhuiDebug", "onPageFinished");
   super.onPageFinished(webView, url);
   // Turns image loading back on once the page is done and makes the WebView VISIBLE.
   webView.getSettings().setBlockNetworkImage(false);
   webView.getSettings().setLoadsImagesAutomatically(true);
   webView.setVisibility(View.VISIBLE);
   ModulePageView.setBusy(view, false);
   // Flushes cookies from this page to persistent storage.
   CookieSyncManager.getInstance().sync();
 }

 public final boolean shouldOverrideUrlLoading(WebView webView, String url)
 {
   // mailto, geo and tel links go to an outside app through ACTION_VIEW; without one the tap does nothing.
   if ((url.startsWith("mailto:")) || (url.startsWith("geo:")) || (url.startsWith("tel:")))
   {
     Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
     try
     {
       ModulePageView.getActivity(view).startActivity(intent);
     }
     catch (ActivityNotFoundException e)
     {
     }
     return true;
   }
   UrlAction action = ApiClient.resolveUrl(ModulePageView.getActivity(view), url);
   // Returning false lets the WebView load the URL itself.
   if (action.loadInWebView)
   {
     super.shouldOverrideUrlLoading(webView, url);
     return false;
   }
   if (action.type == UrlActionType.ACTIONGROUP)
   {
     // value must hold decimal digits, or parseInt throws NumberFormatException out of this
     // callback. Example: value "42" resolves "actionitems:42".
     int groupId = Integer.parseInt(action.value);
     ApiClient.resolveUrl(ModulePageView.getActivity(view), "actionitems:" + groupId);
   }
   // Any other resolved URL is consumed, and the WebView stays on its current page.
   return true;
 }
}
