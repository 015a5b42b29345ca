package cn.zhui.client2316424;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client that hands what it does not handle itself to another one, and that declares
 * the file chooser callbacks older WebViews call.
 */
public class MyWebChromeClient extends WebChromeClient {
    private WebChromeClient client;

    public MyWebChromeClient(WebChromeClient client) {
        this.client = client;
    }

    public void openFileChooser(ValueCallback callback) {
    }

    public void openFileChooser(ValueCallback callback, String acceptType) {
    }

    public void openFileChooser(ValueCallback callback, String acceptType, String capture) {
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        client.onProgressChanged(view, progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        client.onReceivedTitle(view, title);
    }
}
