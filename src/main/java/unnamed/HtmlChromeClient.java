package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2316424.HtmlModeActivity;
import cn.zhui.client2316424.MyWebChromeClient;

/**
 * Sends web file-upload requests to a system content chooser and shows JS alerts as a native
 * dialog.
 */
final class HtmlChromeClient extends MyWebChromeClient
{
  private HtmlModeInitTask holder;

  HtmlChromeClient(HtmlModeInitTask paramHtmlModeInitTask, WebChromeClient paramWebChromeClient)
  {
    super(paramWebChromeClient);
    this.holder = paramHtmlModeInitTask;
  }

  /**
   * The one-, two- and three-argument overloads match the upload hooks the WebView calls on
   * different platform levels. The two- and three-argument forms offer images only.
   */
  public final void openFileChooser(ValueCallback paramValueCallback, String paramString1, String paramString2)
  {
    // The callback is stored under request code 1, replacing any pending one.
    HtmlModeActivity.setUploadCallback(this.holder.holder.activity, paramValueCallback);
    Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
    localIntent.addCategory("android.intent.category.OPENABLE");
    localIntent.setType("image/*");
    this.holder.holder.activity.startActivityForResult(Intent.createChooser(localIntent, this.holder.holder.activity.getString(R.string.ChoosePic)), 1);
  }

  public final void openFileChooser(ValueCallback paramValueCallback, String paramString)
  {
    HtmlModeActivity.setUploadCallback(this.holder.holder.activity, paramValueCallback);
    Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
    localIntent.addCategory("android.intent.category.OPENABLE");
    localIntent.setType("image/*");
    this.holder.holder.activity.startActivityForResult(Intent.createChooser(localIntent, this.holder.holder.activity.getString(R.string.ChoosePic)), 1);
  }

  public final void openFileChooser(ValueCallback paramValueCallback)
  {
    // This overload ignores a new request while a callback is still pending, and accepts any MIME
    // type.
    if (HtmlModeActivity.getUploadCallback(this.holder.holder.activity) == null)
    {
      HtmlModeActivity.setUploadCallback(this.holder.holder.activity, paramValueCallback);
      Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
      localIntent.addCategory("android.intent.category.OPENABLE");
      localIntent.setType("*/*");
      this.holder.holder.activity.startActivityForResult(Intent.createChooser(localIntent, this.holder.holder.activity.getString(R.string.FileChooser)), 1);
    }
  }

  public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.holder.holder.activity).setTitle(R.string.Prompt).setMessage(paramString2).setNegativeButton(R.string.Okay, new AlertNegativeClickListener(this));
    localBuilder.setCancelable(false);
    localBuilder.create();
    localBuilder.show();
    // The JsResult is cancelled at once, so the page script carries on without waiting for the
    // dialog. Returning true marks the alert as handled.
    paramJsResult.cancel();
    return true;
  }
}
