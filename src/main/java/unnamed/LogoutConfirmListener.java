package unnamed;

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
						0).edit();
		editor.putString("loginstr", "");
		editor.putString("username", "");
		editor.putString("password", "");
		editor.commit();
		owner.host.activity.setResult(1);

		SharedPreferences sharedPreferences = owner.host.activity
				.getBaseContext()
				.getSharedPreferences(
						"cn.zhui.client2316424" + "_preferences",
						0);
		PreferenceStore preferenceStore = new PreferenceStore(
				sharedPreferences);
		preferenceStore.putString("TSID", "");
		preferenceStore.putBoolean("haveSend",
				false);

		owner.host.activity.finish();
	}

}
