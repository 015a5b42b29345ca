package unnamed;

import android.content.DialogInterface;

/**
 * Gives up on the bank-card plug-in: the pay screen closes with the action's result code.
 */
final class PayNegativeListener implements DialogInterface.OnClickListener {
    private PayTask task;

    PayNegativeListener(PayTask task) {
        this.task = task;
    }

    public final void onClick(DialogInterface dialog, int which) {
        new PayDismissListener(task.activity).onClick(dialog, which);
    }
}
