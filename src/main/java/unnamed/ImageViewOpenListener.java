/*
 * Opens the full image viewer for the dialog's source id, passed as the "SourceID" extra, then
 * finishes the dialog activity so back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.ImageViewDialogActivity;
import cn.zhui.client2316424.ImageViewerActivity;

public final class ImageViewOpenListener implements View.OnClickListener
{
  private ImageViewDialogActivity activity;

  public ImageViewOpenListener(ImageViewDialogActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(this.activity, ImageViewerActivity.class);
    intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
