/*
 * Closes the image viewer activity when the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.ImageViewerActivity;

public final class FinishClickListener
  implements View.OnClickListener
{
  private ImageViewerActivity activity;

  public FinishClickListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.finish();
  }
}
