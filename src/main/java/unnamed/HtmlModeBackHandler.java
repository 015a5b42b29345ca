package unnamed;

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
        new HtmlModeExitListener(initTask).onClick(v);
    }
}
