package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.ActionView;

final class ActionErrorCancelListener implements DialogInterface.OnClickListener {
    private ActionErrorRunnable owner;

    ActionErrorCancelListener(ActionErrorRunnable x) {
        owner = x;
    }

    /**
     * Cancel finishes the whole activity rather than just closing the dialog.
     */
    public final void onClick(DialogInterface di, int i) {
        ActionView.getActivity(owner.outer.view).finish();
    }

}
