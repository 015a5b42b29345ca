package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a picture cell in the evaluation grid, kept as the cell's tag.
 */
final class PicViewHolder {
    ImageView picView;
    TextView percentText;
    View maskView;
    ImageView deleteView;

    PicViewHolder(EvaluationAdapter adapter) {
    }
}
