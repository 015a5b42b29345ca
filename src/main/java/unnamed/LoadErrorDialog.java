/*
 * Posted by CListGridViewLoader when loading throws. It shows the exception message with a retry
 * button that reruns the loader and an Okay button that closes the activity. Errors while showing
 * the dialog are ignored.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2316424.view.CListGridView;

final class LoadErrorDialog implements Runnable {
    LoadErrorDialog(CListGridViewLoader loader, Exception exception) {
        this.loader = loader;
        this.exception = exception;
    }

    @Override
    public final void run() {
        try {
            (new AlertDialog.Builder(CListGridView.getActivity(this.loader.view))).setIcon(R.drawable.icon_alert).setTitle(R.string.Prompt).setMessage(this.exception.getMessage()).setPositiveButton(R.string.retry, new LoadErrorRetryListener(this)).setNegativeButton(R.string.Okay, new LoadErrorCancelListener(this)).show();
        } catch(Exception ex) {
        }

    }

    /**
     * Package-visible so both button listeners reach the grid view.
     */
    final CListGridViewLoader loader;
    private Exception exception;
}
