package unnamed;

import android.content.DialogInterface;

/**
 * Closes a page's alert.
 */
final class JsAlertListener implements DialogInterface.OnClickListener {

    JsAlertListener(InnerWebChromeClient owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
