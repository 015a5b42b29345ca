package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2316424.view.WeShopUserInfoView;

/**
 * The account button of "My account": asks, then opens account management.
 */
public final class ManageAccountHolder implements View.OnClickListener {
    final WeShopUserInfoView parent;

    public ManageAccountHolder(WeShopUserInfoView parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        new AlertDialog.Builder(parent.activity).setIcon(2130837672).setTitle(2131165224)
                .setMessage(2131165283).setPositiveButton(2131165225, new ManageAccountClickListener(this))
                .setNegativeButton(cn.zhui.client2316424.R.string.alert_dialog_cancel, null).show();
    }
}
