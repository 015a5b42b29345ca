package unnamed;

import android.content.DialogInterface;

/**
 * Keeps the login: closes the question.
 */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
    LogoutCancelListener(UserInfoDialogListener owner) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
