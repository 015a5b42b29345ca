/*
 * Click handler that dismisses the dialog it was built with; the order submit view argument is not
 * kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client2316424.view.WeShopOrderSubmitView;

public final class DialogDismissClickListener implements View.OnClickListener {
    private Dialog dialog = null;

    public DialogDismissClickListener(WeShopOrderSubmitView view, Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
