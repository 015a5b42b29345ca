/*
 * The negative button of the load-error dialog closes the activity that hosts the grid view,
 * reached through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.CListGridView;

final class LoadErrorCancelListener implements DialogInterface.OnClickListener {


    LoadErrorCancelListener(LoadErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CListGridView.getActivity(this.dialog.loader.view).finish();
    }

    private LoadErrorDialog dialog;
}
