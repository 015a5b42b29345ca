package unnamed;

import android.content.DialogInterface;

/**
 * A dialog's button that only closes the dialog.
 */
final class AlertNegativeClickListener implements DialogInterface.OnClickListener {

    AlertNegativeClickListener(Object owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
