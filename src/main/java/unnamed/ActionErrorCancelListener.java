/*
 * Handles the negative button of the error dialog that ActionErrorRunnable builds by finishing the
 * activity that hosts the owning ActionView.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.ActionView;

final class ActionErrorCancelListener implements DialogInterface.OnClickListener {
    private ActionErrorRunnable owner;

    ActionErrorCancelListener(ActionErrorRunnable owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        ActionView.getActivity(owner.outer.view).finish();
    }

}
