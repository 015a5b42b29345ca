/*
 * Dialog button listener that only dismisses the dialog; the WeShopLogisticView passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopLogisticView;

public final class LogisticDismissListener implements DialogInterface.OnClickListener {
  public LogisticDismissListener(WeShopLogisticView view) {
  }

  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
