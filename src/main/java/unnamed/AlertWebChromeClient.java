package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.MyWebChromeClient;
import cn.zhui.client2316424.view.WeShopAroundDetailView;

public final class AlertWebChromeClient extends MyWebChromeClient

{
 public AlertWebChromeClient(WeShopAroundDetailView paramWeShopAroundDetailView, WebChromeClient paramWebChromeClient)
 {
   super(paramWebChromeClient);
 }

 /**
  * Shows the alert as a native dialog on the current activity. Cancelling the result at once lets
  * the page's script go on without waiting for the button. Returning true marks the alert as
  * handled.
  */
 public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
 {
   AlertDialog.Builder localBuilder = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.Prompt).setMessage(paramString2).setNegativeButton(R.string.Okay, new AlertNegativeClickListener(this));
   localBuilder.setCancelable(true);
   localBuilder.create();
   localBuilder.show();
   paramJsResult.cancel();
   return true;
 }
}
