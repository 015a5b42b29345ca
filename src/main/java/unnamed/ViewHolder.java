package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one menu grid cell.
 */
final class ViewHolder {
    ImageView icon;
    TextView title;
    TextView badge;

    ViewHolder(ActionListAdapter owner) {
    }
}
