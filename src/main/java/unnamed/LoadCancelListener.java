package unnamed;

import android.content.DialogInterface;

/**
 * Declines to retry a failed load; the screen stays as it is.
 */
final class LoadCancelListener implements DialogInterface.OnClickListener {

    LoadCancelListener(LoadErrorRunnable owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
