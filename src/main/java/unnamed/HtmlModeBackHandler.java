package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * The toolbar's back button: back in the site's history, or, with none, asks whether to exit.
 */
final class HtmlModeBackHandler implements View.OnClickListener {
    final HtmlModeInitTask initTask;

    HtmlModeBackHandler(HtmlModeInitTask initTask) {
        this.initTask = initTask;
    }

    public final void onClick(View v) {
        if (initTask.holder.activity.webView.canGoBack()) {
            initTask.holder.activity.webView.goBack();
            return;
        }
        new AlertDialog.Builder(initTask.holder.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165375)
                .setPositiveButton(2131165221, new HtmlModeExitYesListener(this))
                .setNegativeButton(2131165222, new AlertNegativeClickListener(this)).show();
    }
}
