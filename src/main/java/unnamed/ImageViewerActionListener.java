/*
 * Toggles the image viewer's controls on each click of the attached view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.ImageViewerActivity;

public final class ImageViewerActionListener implements View.OnClickListener
{
    private ImageViewerActivity activity;

    public ImageViewerActionListener(ImageViewerActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        this.activity.controls.toggle();
    }
}
