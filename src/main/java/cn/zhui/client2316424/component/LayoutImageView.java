/*
 * Fills a LinearLayout with square, center-cropped image views, one per url, and starts loading
 * each image at that square size.
 */
package cn.zhui.client2316424.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.zhui.client2316424.BaseActivity;
import unnamed.ApiClient;

/**
 * A row of a post's pictures.
 */
public class LayoutImageView extends LinearLayout {
    public LayoutImageView(Context context) {
        super(context);
    }

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the pictures of the urls, each a quarter of the screen wide. */
    public void setImageResource(BaseActivity activity, List urls) {
        // Clears earlier pictures, so a reused row shows only the new list.
        removeAllViews();
        // For example, a screenWidth of 1080 gives 270-pixel squares. The same size is used in the
        // image url request and in the loader call.
        int size = activity.screenWidth / 4;
        // The list is raw, so each element is cast to String here.
        for (Object url : urls) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(size, size));
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, (String) url, size, size), image,
                    activity.defaultImage, size, size, null, 0);
        }
    }
}
