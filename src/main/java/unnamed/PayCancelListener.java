package unnamed;

import android.content.DialogInterface;

/**
 * Gives up on the bank-card plug-in: closes the question, the pay types stay.
 */
final class PayCancelListener implements DialogInterface.OnClickListener {

    PayCancelListener(PayTask2 task) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
