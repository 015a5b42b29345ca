package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client2316424.ImageViewerActivity;

public final class ImageViewerWebClient extends WebViewClient {

    private ImageViewerActivity activity;

    public ImageViewerWebClient(ImageViewerActivity paramImageViewerActivity) {
        this.activity = paramImageViewerActivity;
    }

    /**
     * A load error shows a long toast with a fixed prefix and the error description.
     */
    public final void onReceivedError(WebView paramWebView, int paramInt,
            String paramString1, String paramString2) {
        Toast.makeText(
                this.activity,
                this.activity.getString(R.string.image_load_error) + ": "
                        + paramString1, 1).show();
    }

    /**
     * Only defers to the default behaviour.
     */
    public final void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
    }
}
