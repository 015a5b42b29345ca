package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.ImageViewDialogActivity;
import cn.zhui.client2316424.ImageViewerActivity;

public final class ImageViewOpenListener implements View.OnClickListener
{
  private ImageViewDialogActivity activity;

  public ImageViewOpenListener(ImageViewDialogActivity paramImageViewDialogActivity)
  {
    this.activity = paramImageViewDialogActivity;
  }

  /**
   * Passes the source id to the full viewer and finishes this dialog, so going back from the
   * viewer doesn't return here.
   */
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, ImageViewerActivity.class);
    localIntent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
    this.activity.startActivity(localIntent);
    this.activity.finish();
  }
}
