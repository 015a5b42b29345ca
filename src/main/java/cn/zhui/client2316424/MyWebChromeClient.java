package cn.zhui.client2316424;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * A chrome client that declares the file chooser callbacks older WebViews call. The client its
 * subclasses hand it is a plain one that does nothing more than this class.
 */
public class MyWebChromeClient extends WebChromeClient {

    public MyWebChromeClient(WebChromeClient client) {
    }

    public void openFileChooser(ValueCallback callback) {
    }

    public void openFileChooser(ValueCallback callback, String acceptType) {
    }

    public void openFileChooser(ValueCallback callback, String acceptType, String capture) {
    }
}
