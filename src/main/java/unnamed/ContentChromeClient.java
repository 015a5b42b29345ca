/*
 * Handles file pickers and JavaScript alerts for a content web view. Each openFileChooser overload
 * stores the page's callback in view.mUploadMessage and starts a system chooser from view.context
 * with request code 1, so the pick comes back to that activity's result handling. Alerts are shown
 * as native dialogs on MyApplication.currentActivity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.MyWebChromeClient;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.ContentShowView;

public final class ContentChromeClient extends MyWebChromeClient
{
	public ContentChromeClient(ContentShowView view, WebChromeClient client){
		super(client);
		this.view=view;
	}
	private ContentShowView view;

	@Override
    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
       // This overload and the two-argument one replace any pending callback and accept images
       // only.
       view.mUploadMessage = uploadMsg;
       Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  
       intent.addCategory(Intent.CATEGORY_OPENABLE);  
       intent.setType("image/*");   
       view.context.startActivityForResult( Intent.createChooser( intent, view.context.getString(R.string.ChoosePic)), 1 );   
    }

	@Override
    public void openFileChooser(ValueCallback uploadMsg) {   
        // The one-argument form keeps a pending callback and starts no chooser; when it does open
        // one, any file type is accepted.
        if (view.mUploadMessage != null)
        	return;
        view.mUploadMessage = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);   
        intent.addCategory(Intent.CATEGORY_OPENABLE);   
        intent.setType("*/*");   
        view.context.startActivityForResult(Intent.createChooser(intent, view.context.getString(R.string.FileChooser)), 1);   
    }

	@Override
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {   
    	  view.mUploadMessage = uploadMsg;   
          Intent intent = new Intent(Intent.ACTION_GET_CONTENT);   
          intent.addCategory(Intent.CATEGORY_OPENABLE);   
          intent.setType("image/*");
          view.context.startActivityForResult(Intent.createChooser(intent, view.context.getString(R.string.ChoosePic)), 1);
    }
	@Override
    public boolean onJsAlert(final WebView webView, final String url, final String message, JsResult result) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.Prompt).setMessage(message).setNegativeButton(R.string.Okay, new AlertNegativeClickListener(this));
		// Not cancelable, so only the Okay button closes the dialog.
		alertDialog.setCancelable(false);
		alertDialog.create();
		alertDialog.show();
		// cancel answers the page at once, so its script goes on while the native dialog is still
		// open; returning true tells the WebView the alert was handled.
		result.cancel();
		return true;
    }
}
