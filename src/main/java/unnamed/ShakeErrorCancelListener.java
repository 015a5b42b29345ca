package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog that told of a failed shake.
 */
final class ShakeErrorCancelListener implements DialogInterface.OnClickListener {
    ShakeErrorCancelListener(ShakeErrorDialogRunnable owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
