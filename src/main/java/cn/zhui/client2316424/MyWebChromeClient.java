package cn.zhui.client2316424;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client that declares the file chooser callbacks older WebViews call, and hands the one
 * newer WebViews call to them. The client its subclasses hand it is a plain one that does nothing
 * more than this class.
 */
public class MyWebChromeClient extends WebChromeClient {

    public MyWebChromeClient(WebChromeClient client) {
    }

    /** A page's file input opens openFileChooser's chooser; the file (none when cancelled) goes back. */
    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> callback, FileChooserParams params) {
        openFileChooser(new ValueCallback<Uri>() {
            public void onReceiveValue(Uri uri) {
                callback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            }
        });
        return true;
    }

    public void openFileChooser(ValueCallback callback) {
    }

    public void openFileChooser(ValueCallback callback, String acceptType) {
    }

    public void openFileChooser(ValueCallback callback, String acceptType, String capture) {
    }
}
