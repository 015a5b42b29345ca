package unnamed;

import android.content.DialogInterface;

/**
 * The close button of the address list's error message.
 */
final class AddressMgtNeutralClickListener implements DialogInterface.OnClickListener {
    AddressMgtNeutralClickListener(AddressMgtLoader loader) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
