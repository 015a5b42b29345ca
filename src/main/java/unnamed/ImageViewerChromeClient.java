package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2316424.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient
{
  private ImageViewerActivity activity;

  public ImageViewerChromeClient(ImageViewerActivity paramImageViewerActivity)
  {
    this.activity = paramImageViewerActivity;
  }

  public final void onProgressChanged(WebView paramWebView, int paramInt)
  {
    // WebView progress runs 0-100 while the activity progress runs 0-10000, so 42 becomes 4200.
    this.activity.setProgress(paramInt * 100);
  }
}
