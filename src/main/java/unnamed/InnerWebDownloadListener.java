/*
 * Turns each WebView download request into a yes/no confirmation on the current activity. Yes
 * hands the URL to DownloadConfirmListener, and No goes to AlertNegativeClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.InnerWebView;

public final class InnerWebDownloadListener implements DownloadListener
{

	public InnerWebDownloadListener(InnerWebView webView)
	{
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
		new android.app.AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.icon_clickback).setTitle(R.string.Prompt).setMessage(R.string.DownloadConfirm)
				.setPositiveButton(R.string.Yes, new DownloadConfirmListener(this, url)).setNegativeButton(R.string.No, new AlertNegativeClickListener(this)).show();
	}
}
