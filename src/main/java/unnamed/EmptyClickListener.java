/*
 * Click listener whose constructor discards the history list view it is given and whose onClick
 * does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopMessageHistroyListView;

public final class EmptyClickListener implements View.OnClickListener {
  public EmptyClickListener(WeShopMessageHistroyListView view) {
  }

  public final void onClick(View v) {
  }
}
