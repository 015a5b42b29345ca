/*
 * A click builds and shows a confirmation dialog in the adapter's activity. Yes passes this holder
 * to a LogoutClickListener and No to an AlertNegativeClickListener, so nothing more happens until
 * one of them is pressed.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2316424.R;

/**
 * The options list's logout button: asks first; Yes logs out.
 */
public final class LogoutHolder implements View.OnClickListener {
    final OptionListAdapter parent;

    public LogoutHolder(OptionListAdapter parent) {
        this.parent = parent;
    }

    public final void onClick(View v) {
        new AlertDialog.Builder(parent.activity).setTitle(R.string.Prompt).setMessage(R.string.option_logout_ask)
                .setPositiveButton(R.string.yes, new LogoutClickListener(this))
                .setNegativeButton(R.string.no, new AlertNegativeClickListener(this)).show();
    }
}
