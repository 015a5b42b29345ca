/*
 * Holds the four row views that LogisticAdapter looks up once per inflated row and reuses
 * afterwards.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2316424.view.WeShopLogisticView;

public final class LogisticViewHolder {
  TextView tagLabel;
  TextView timeView;
  TextView contentView;
  RelativeLayout rowLayout;

  LogisticViewHolder(WeShopLogisticView view) {
  }
}
