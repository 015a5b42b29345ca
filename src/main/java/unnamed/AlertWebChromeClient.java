package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.MyWebChromeClient;
import cn.zhui.client2316424.view.WeShopAroundDetailView;

/**
 * Replaces the WebView's JavaScript alert with a native dialog on MyApplication.currentActivity;
 * the view passed to the constructor is not kept.
 */
public final class AlertWebChromeClient extends MyWebChromeClient

{
 public AlertWebChromeClient(WeShopAroundDetailView view, WebChromeClient client)
 {
   super(client);
 }

 public final boolean onJsAlert(WebView webView, String url, String message, JsResult result)
 {
   AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.Prompt).setMessage(message).setNegativeButton(R.string.Okay, new AlertNegativeClickListener(this));
   builder.setCancelable(true);
   builder.create();
   builder.show();
   // The JsResult is cancelled at once, so the script resumes without waiting for the dialog;
   // returning true keeps the WebView from showing its own alert.
   result.cancel();
   return true;
 }
}
