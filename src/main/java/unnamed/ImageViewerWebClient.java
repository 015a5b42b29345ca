/*
 * Shows a long toast with the load-error text and the web view's description whenever a page fails
 * to load; finishing a page only runs the default handling.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client2316424.ImageViewerActivity;

public final class ImageViewerWebClient extends WebViewClient {

    private ImageViewerActivity activity;

    public ImageViewerWebClient(ImageViewerActivity activity) {
        this.activity = activity;
    }

    public final void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        // The message joins the localized error string, a colon and the description supplied by
        // the web view.
        Toast.makeText(
                this.activity,
                this.activity.getString(R.string.image_load_error) + ": "
                        + description, Toast.LENGTH_LONG).show();
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
