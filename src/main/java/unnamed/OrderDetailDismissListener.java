/*
 * Dialog button handler that only dismisses the dialog; the page argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopOrderDetailPage;

public final class OrderDetailDismissListener implements DialogInterface.OnClickListener {
    public OrderDetailDismissListener(WeShopOrderDetailPage page) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
