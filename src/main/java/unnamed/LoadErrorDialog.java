package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2316424.view.CListGridView;

/**
 * Offers retry or exit after a load threw, using the exception message as the dialog text.
 */
final class LoadErrorDialog implements Runnable {
    LoadErrorDialog(CListGridViewLoader loader, Exception exception) {
        this.loader = loader;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // If building or showing the dialog fails, nothing is shown.
        try {
            (new AlertDialog.Builder(CListGridView.getActivity(this.loader.view))).setIcon(2130837672).setTitle(2131165224).setMessage(this.exception.getMessage()).setPositiveButton(2131165223, new LoadErrorRetryListener(this)).setNegativeButton(2131165225, new LoadErrorCancelListener(this)).show();
        } catch(Exception ex) {
        }

    }

    final CListGridViewLoader loader;
    private Exception exception;
}
