/*
 * Puts off building and showing an AlertDialog until run, so the work can be handed to another
 * thread or handler; each run creates a new dialog from the same builder.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2316424.view.ContentShowView;

public final class ContentDialogShowRunnable implements Runnable {

    private AlertDialog.Builder dialogBuilder;

    public ContentDialogShowRunnable(ContentShowView view, AlertDialog.Builder dialogBuilder) {
            this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final void run() {
            this.dialogBuilder.create().show();
    }

}
