package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * The preview of a form's photo: the image, and the row holding it with its remove button.
 */
public class ImagePreview {
    public ImageView imageView;
    public View imageLayout;

    public ImagePreview(ImageView imageView, View imageLayout) {
        this.imageView = imageView;
        this.imageLayout = imageLayout;
    }
}
