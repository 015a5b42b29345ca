package cn.zhui.client2316424.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.Stack;

import unnamed.InnerWebDownloadListener;
import unnamed.HistoryEntry;
import unnamed.InnerWebChromeClient;
import unnamed.InnerWebViewClient;

/**
 * An in-app web page: links to actions open natively, downloads ask first, JavaScript alerts
 * show as dialogs, and back walks the page's own history.
 */
public class InnerWebView extends LinearLayout {
    public Activity context;
    public ValueCallback mUploadMessage;
    public Handler mHandler = new Handler();
    public String OrgTitle;
    public Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
    public WebView webView;

    public InnerWebView(Activity context) {
        super(context);
        this.context = context;
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new InnerWebViewClient(this));
        webView.setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
        webView.setDownloadListener(new InnerWebDownloadListener(this));
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /** Leaves the current page for the one before it. */
    public void back() {
        historyback.pop();
        webView.loadUrl(historyback.pop().url);
    }

    /** Hands a picked file (request 1) to the page that asked for it; cancelling hands null. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && mUploadMessage != null) {
            mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
            mUploadMessage = null;
        }
    }
}
