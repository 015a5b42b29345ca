package unnamed;

import android.content.DialogInterface;

/**
 * Closes the notice without remembering it, so it shows again at the next start.
 */
final class UpdateCancelListener implements DialogInterface.OnClickListener {

    UpdateCancelListener(UpdateDialogRunnable owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
