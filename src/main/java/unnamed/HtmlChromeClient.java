/*
 * Chrome client for the HTML-mode web view that turns page file-upload requests into a system
 * chooser and shows JavaScript alerts as native dialogs. The upload callback is stored on the
 * activity, which receives the picked file under request code 1.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2316424.HtmlModeActivity;
import cn.zhui.client2316424.MyWebChromeClient;

final class HtmlChromeClient extends MyWebChromeClient
{
  private HtmlModeInitTask holder;

  HtmlChromeClient(HtmlModeInitTask holder, WebChromeClient client)
  {
    super(client);
    this.holder = holder;
  }

  /**
   * Overload with accept type and capture; it asks for images whatever the arguments say, and it
   * replaces any stored callback.
   */
  public final void openFileChooser(ValueCallback callback, String acceptType, String capture)
  {
    HtmlModeActivity.setUploadCallback(this.holder.holder.activity, callback);
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("image/*");
    this.holder.holder.activity.startActivityForResult(Intent.createChooser(intent, this.holder.holder.activity.getString(R.string.ChoosePic)), 1);
  }

  public final void openFileChooser(ValueCallback callback, String acceptType)
  {
    HtmlModeActivity.setUploadCallback(this.holder.holder.activity, callback);
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("image/*");
    this.holder.holder.activity.startActivityForResult(Intent.createChooser(intent, this.holder.holder.activity.getString(R.string.ChoosePic)), 1);
  }

  /**
   * The one-argument form opens a chooser for any file type, but only when no upload callback is
   * pending; otherwise the request is dropped.
   */
  public final void openFileChooser(ValueCallback callback)
  {
    if (HtmlModeActivity.getUploadCallback(this.holder.holder.activity) == null)
    {
      HtmlModeActivity.setUploadCallback(this.holder.holder.activity, callback);
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      intent.setType("*/*");
      this.holder.holder.activity.startActivityForResult(Intent.createChooser(intent, this.holder.holder.activity.getString(R.string.FileChooser)), 1);
    }
  }

  /**
   * Shows the page's message in a non-cancelable dialog with one button, cancels the JavaScript
   * result at once, and returns true so the web view shows no dialog of its own.
   */
  public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.holder.holder.activity).setTitle(R.string.Prompt).setMessage(message).setNegativeButton(R.string.Okay, new AlertNegativeClickListener(this));
    builder.setCancelable(false);
    builder.create();
    builder.show();
    result.cancel();
    return true;
  }
}
