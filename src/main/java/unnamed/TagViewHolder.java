package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one tag row, kept in the row's tag.
 */
final class TagViewHolder {
    TextView title;
    ImageView icon;

    TagViewHolder(TagListAdapter adapter) {
    }
}
