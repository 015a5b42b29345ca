/*
 * Handles the retry button of the action error dialog by showing the view's progress dialog again
 * and rerunning the view's load runnable on a new background thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.ActionView;

final class ActionErrorRetryListener implements DialogInterface.OnClickListener {
    private ActionErrorRunnable owner;

    ActionErrorRetryListener(ActionErrorRunnable owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
    ActionView.getProgressDialog(owner.outer.view).show();	
    new Thread(ActionView.getLoadRunnable(owner.outer.view)).start();
    }

}
