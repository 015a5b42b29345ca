/*
 * Asks the user, in a dialog over the web-mode activity, whether to leave that mode. Yes hands off
 * to a back handler built from the same init task, and No goes to a listener holding this one.
 */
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
        // Nothing exits here: the dialog only wires up the two choices, and it takes its activity
        // from the init task's holder.
        new AlertDialog.Builder(initTask.holder.activity).setIcon(R.drawable.icon_alert).setTitle(R.string.Prompt).setMessage(R.string.html_exit_ask)
                .setPositiveButton(R.string.yes, new HtmlModeExitYesListener(new HtmlModeBackHandler(initTask)))
                .setNegativeButton(R.string.no, new HtmlModeExitNoListener(this)).show();
    }
}
