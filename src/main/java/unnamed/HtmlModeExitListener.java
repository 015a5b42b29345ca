package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * The exit button: asks whether to exit the app; only Yes exits.
 */
final class HtmlModeExitListener implements View.OnClickListener {
    final HtmlModeInitTask initTask;

    HtmlModeExitListener(HtmlModeInitTask initTask) {
        this.initTask = initTask;
    }

    public final void onClick(View v) {
        new AlertDialog.Builder(initTask.holder.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165375)
                .setPositiveButton(2131165221, new HtmlModeExitYesListener(new HtmlModeBackHandler(initTask)))
                .setNegativeButton(2131165222, new HtmlModeExitNoListener(this)).show();
    }
}
