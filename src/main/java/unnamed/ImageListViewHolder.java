package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of an image viewer's action row.
 */
final class ImageListViewHolder {
    ImageView icon;
    TextView label;

    ImageListViewHolder(ImageListAdapter adapter) {
    }
}
