package unnamed;

import android.widget.TextView;

/**
 * The views of the order detail's remark row, kept as the row's tag.
 */
final class OrderSummaryHolder {
    TextView firstLabel;
    TextView secondLabel;
    TextView thirdLabel;
    TextView firstValue;
    TextView secondValue;

    OrderSummaryHolder(OrderDetailAdapter adapter) {
    }
}
