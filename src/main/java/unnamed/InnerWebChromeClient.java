/*
 * WebChromeClient for the in-app web view that answers a page's file inputs by starting a system
 * chooser and replaces JavaScript alerts with native dialogs. Each file-chooser variant keeps the
 * page's ValueCallback in the web view's mUploadMessage and starts the chooser for a result with
 * request code 1.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.MyWebChromeClient;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.InnerWebView;

public final class InnerWebChromeClient extends MyWebChromeClient {
	
	private InnerWebView webView;

	public InnerWebChromeClient(InnerWebView webView, WebChromeClient client) {
		super(client);
		
		this.webView = webView;
	}

	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback callback, String acceptType,	String capture) {
		// The two- and three-argument variants accept only images and replace any pending
		// callback.
		webView.mUploadMessage = callback;
		
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(intent, webView.context.getString(R.string.ChoosePic)), 1);
	}

	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback callback, String acceptType) {
		webView.mUploadMessage = callback;
		
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(intent, webView.context.getString(R.string.ChoosePic)), 1);
	}
	
	@Override
	public final void openFileChooser(ValueCallback callback) {
		// The one-argument variant accepts any file type but does nothing while a callback is
		// still pending.
		if (webView.mUploadMessage == null) {
		      webView.mUploadMessage = callback;
		      
		      Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		      intent.addCategory(Intent.CATEGORY_OPENABLE);
		      intent.setType("*/*");
		      webView.context.startActivityForResult(Intent.createChooser(intent, webView.context.getString(R.string.FileChooser)), 1);
		}
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// The dialog is built on MyApplication.currentActivity, not on the WebView's context.
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.Prompt).setMessage(message)
				.setNegativeButton(R.string.Okay, new AlertNegativeClickListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		// cancel() tells the page the alert is done at once, without waiting for the dialog;
		// returning true marks the alert as handled, so WebView shows no dialog of its own.
		result.cancel();
		return true;
	}
}
