/*
 * A click shows a confirmation dialog in the parent view's activity. OK passes this listener to a
 * ManageAccountClickListener, while Cancel has a null listener, so pressing it only closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2316424.view.WeShopUserInfoView;

/**
 * The account button of "My account": asks, then opens account management.
 */
public final class ManageAccountDialogListener implements View.OnClickListener {
    final WeShopUserInfoView parent;

    public ManageAccountDialogListener(WeShopUserInfoView parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        // R here resolves to this package's own R, since none is imported, while the cancel text
        // is taken from cn.zhui.client2316424.R.
        new AlertDialog.Builder(parent.activity).setIcon(R.drawable.icon_alert).setTitle(R.string.Prompt)
                .setMessage(R.string.manage_account).setPositiveButton(R.string.Okay, new ManageAccountClickListener(this))
                .setNegativeButton(cn.zhui.client2316424.R.string.alert_dialog_cancel, null).show();
    }
}
