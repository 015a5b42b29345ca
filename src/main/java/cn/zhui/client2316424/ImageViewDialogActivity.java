package cn.zhui.client2316424;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.ImageLoader;
import unnamed.ImageViewOpenListener;

/**
 * A picture in a small dialog; a tap opens it in the full viewer.
 */
public class ImageViewDialogActivity extends Activity {
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(new ImageViewOpenListener(this));
        setContentView(imageView);
        new ImageLoader().loadImage(this, ImageViewerActivity.getImageUrl(this, getSourceId(this)), imageView, R.drawable.default_image, 0, 0, null, 0);
    }

    /** The "SourceID" extra: an image url, or the source id of a form's image. */
    public static String getSourceId(ImageViewDialogActivity activity) {
        return activity.getIntent().getStringExtra("SourceID");
    }
}
