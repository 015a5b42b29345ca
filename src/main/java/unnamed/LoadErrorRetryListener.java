/*
 * The retry button of the load-error dialog shows the loading dialog again, which the loader
 * dismissed on the error. It then runs the view's loader on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.CListGridView;

final class LoadErrorRetryListener implements DialogInterface.OnClickListener {

    private LoadErrorDialog dialog;

    LoadErrorRetryListener(LoadErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CListGridView.getLoadingDialog(this.dialog.loader.view).show();
        (new Thread(CListGridView.getLoader(this.dialog.loader.view))).start();
    }
}
