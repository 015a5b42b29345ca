/*
 * Dialog button handler that only dismisses the dialog it is called for; the view argument is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

public final class OrderSubmitDismissListener implements DialogInterface.OnClickListener {
    public OrderSubmitDismissListener(WeShopOrderSubmitView view) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
