/*
 * Passes web page load progress to the activity's window progress; the 0 to 100 value is
 * multiplied by 100, so 45 percent becomes 4500.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2316424.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient
{
  private ImageViewerActivity activity;

  public ImageViewerChromeClient(ImageViewerActivity activity)
  {
    this.activity = activity;
  }

  public final void onProgressChanged(WebView view, int progress)
  {
    this.activity.setProgress(progress * 100);
  }
}
