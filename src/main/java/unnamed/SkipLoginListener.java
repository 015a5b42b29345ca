package unnamed;

import android.content.DialogInterface;

/**
 * Goes on without logging in: closes account info.
 */
final class SkipLoginListener implements DialogInterface.OnClickListener {
    private final UserInfoDialogListener owner;

    SkipLoginListener(UserInfoDialogListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.host.activity.finish();
    }
}
