/*
 * Clips the image to an oval that fits the view's bounds, which is a circle when the view is
 * square, using the view outline API.
 */
package cn.zhui.client2316424.component;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An image shown in a circle, for photos and avatars.
 */
public class RoundImageView extends ImageView {
    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            public void getOutline(View view, Outline outline) {
                // The size is read each time the outline is asked for, so the oval follows the
                // view's current width and height.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this the outline would only shape the shadow, and the image would still draw as
        // a rectangle.
        setClipToOutline(true);
    }
}
