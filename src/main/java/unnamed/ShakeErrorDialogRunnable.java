/*
 * The dialog carries the shake-failed message and an Okay button whose clicks go to
 * AlertNegativeClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2316424.view.CShakeView;

/**
 * 负责当出现错误时，显示一个错误对话框
 */
public final class ShakeErrorDialogRunnable implements Runnable {

    private CShakeView view;

    public ShakeErrorDialogRunnable(CShakeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            (new AlertDialog.Builder(CShakeView.getActivity(this.view))).setIcon(R.drawable.icon_alert).setTitle(R.string.Prompt)
                    .setMessage(R.string.shake_failed).setNegativeButton(R.string.Okay, new AlertNegativeClickListener(this)).show();
        } catch(Exception ex) {
            // Failures while showing the dialog are printed and not rethrown.
            ex.printStackTrace();
        }

    }
}
