package unnamed;

import android.content.DialogInterface;

/**
 * The close button of the address detail's error message.
 */
final class ReceiverDetailNeutralClickListener implements DialogInterface.OnClickListener {
    ReceiverDetailNeutralClickListener(ReceiverDetailErrorDialog dialog) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
