/*
 * Confirm button of the logout dialog. It clears the stored login in memory and in two preference
 * files, returns result 1 to the caller and closes the screen.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LogoutConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	private UserInfoDialogListener owner;

	LogoutConfirmListener(UserInfoDialogListener userInfoDialogListener) {
		owner = userInfoDialogListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		AppConfig.loginStr = "";
		android.content.SharedPreferences.Editor editor = owner.host.activity
				.getSharedPreferences(
						"login",
						Context.MODE_PRIVATE).edit();
		// Credentials are blanked rather than removed, and commit writes them synchronously before
		// the screen finishes.
		editor.putString("loginstr", "");
		editor.putString("username", "");
		editor.putString("password", "");
		editor.commit();
		owner.host.activity.setResult(1);

		SharedPreferences sharedPreferences = owner.host.activity
				.getBaseContext()
				.getSharedPreferences(
						"cn.zhui.client2316424" + "_preferences",
						Context.MODE_PRIVATE);
		// The preferences file named after the package with "_preferences" is wrapped in
		// PreferenceStore, and it also loses its TSID and haveSend values.
		PreferenceStore preferenceStore = new PreferenceStore(
				sharedPreferences);
		preferenceStore.putString("TSID", "");
		preferenceStore.putBoolean("haveSend",
				false);

		owner.host.activity.finish();
	}

}
