/*
 * Runs on the view's handler after ActionTask catches an exception. It shows an error dialog whose
 * message is the exception text, with retry and cancel buttons wired to listeners that reach the
 * view back through outer.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.ActionView;

final class ActionErrorRunnable implements Runnable {
    final ActionTask outer;
    private Exception error;

    ActionErrorRunnable(ActionTask outer, Exception error) {
        this.outer = outer;
        this.error = error;
    }

    public final void run() {
        try {
            new AlertDialog.Builder(ActionView.getActivity(outer.view))
                    .setIcon(R.drawable.icon)
                    .setTitle(R.string.error)
                    .setMessage(error.getMessage())
                    .setPositiveButton(R.string.retry, new ActionErrorRetryListener(this))
                    .setNegativeButton(R.string.cancel, new ActionErrorCancelListener(this)).show();
            // Loading is marked finished only after the dialog has been shown. If building or
            // showing it throws, the empty catch discards the exception and the flag stays as it
            // was.
            ActionView.setLoadFinished(outer.view, true);
        } catch (Exception e) {

        }

    }
}
