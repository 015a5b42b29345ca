package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of an order detail line, kept as the row's tag.
 */
final class OrderItemHolder {
    ImageView imageView;
    TextView badgeText;
    TextView nameText;
    TextView specText;
    TextView priceText;
    TextView countText;
    TextView firstButton;
    TextView secondButton;

    OrderItemHolder(OrderDetailAdapter adapter) {
    }
}
