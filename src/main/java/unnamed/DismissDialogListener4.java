package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

/**
 * Closes the dialog on any button. The view argument is not kept.
 */
public final class DismissDialogListener4 implements DialogInterface.OnClickListener {
    public DismissDialogListener4(WeShopOrderSubmitView view) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
