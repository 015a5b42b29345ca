package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2316424.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient
{
 private ModulePageView view;

 public ModulePageWebViewClient(ModulePageView paramModulePageView)
 {
   this.view = paramModulePageView;
 }

 public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
 {
   ApiClient.debug("ZhuiDebug", "onPageStarted:" + paramString);
 }

 /**
  * Any certificate error cancels the load, so no page with an SSL error is shown.
  */
 public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
 {
   paramSslErrorHandler.cancel();
 }

 public final void onPageFinished(WebView paramWebView, String paramString)
 {
   ApiClient.debug("ZhuiDebug", "onPageFinished");
   super.onPageFinished(paramWebView, paramString);
   // Turns image loading back on once the page is done and makes the WebView VISIBLE (0).
   paramWebView.getSettings().setBlockNetworkImage(false);
   paramWebView.getSettings().setLoadsImagesAutomatically(true);
   paramWebView.setVisibility(0);
   ModulePageView.setBusy(view, false);
   // Pushes cookies from memory to persistent storage.
   CookieSyncManager.getInstance().sync();
 }

 /**
  * Returning true keeps the WebView from loading the URL; returning false lets it load.
  */
 public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
 {
   // mailto, geo and tel links go to an outside app through ACTION_VIEW; without one the tap does nothing.
   if ((paramString.startsWith("mailto:")) || (paramString.startsWith("geo:")) || (paramString.startsWith("tel:")))
   {
     Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(paramString));
     try
     {
       ModulePageView.getActivity(view).startActivity(localIntent);
     }
     catch (ActivityNotFoundException localActivityNotFoundException)
     {
     }
     return true;
   }
   UrlAction localUrlAction = ApiClient.resolveUrl(ModulePageView.getActivity(view), paramString);
   if (localUrlAction.loadInWebView)
   {
     super.shouldOverrideUrlLoading(paramWebView, paramString);
     return false;
   }
   if (localUrlAction.type == UrlActionType.ACTIONGROUP)
   {
     // The action group value must be numeric, or parseInt throws NumberFormatException.
     int i = Integer.parseInt(localUrlAction.value);
     ApiClient.resolveUrl(ModulePageView.getActivity(view), "actionitems:" + i);
   }
   return true;
 }
}
