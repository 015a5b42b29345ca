package unnamed;

import android.view.View;

import cn.zhui.client2316424.ImageViewerActivity;

final class ImageItemClickListener
  implements View.OnClickListener
{
  private ImageListAdapter adapter;

  ImageItemClickListener(ImageListAdapter adapter)
  {
    this.adapter = adapter;
  }

  /**
   * Each click starts a new ImageToolTask with the viewer's current image source.
   */
  public final void onClick(View v)
  {
    new ImageToolTask(this.adapter.activity, ImageViewerActivity.getImageSource(this.adapter.activity)).execute();
  }
}
