package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2316424.ImageViewerActivity;

public final class ImageViewerTouchListener
  implements View.OnTouchListener
{
  private ImageViewerActivity activity;

  public ImageViewerTouchListener(ImageViewerActivity paramImageViewerActivity)
  {
    this.activity = paramImageViewerActivity;
  }

  /**
   * Every touch restarts the controls' timer and returns false, so the view still handles the
   * event.
   */
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    this.activity.controls.resetTimer();
    return false;
  }
}
