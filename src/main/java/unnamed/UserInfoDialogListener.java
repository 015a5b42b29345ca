/*
 * Click handler on the user-info form that picks one of two dialogs based on the login token. A
 * non-empty token asks the user to confirm clearing the login, handled by LogoutConfirmListener.
 * An empty token offers to log in, register or skip, each handled by its own listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.UserInfoActivity;

final class UserInfoDialogListener implements View.OnClickListener {
	final UserInfoFormView host;
	/**
	 * Must be non-null, because onClick calls equals on it; the empty string means no user is
	 * logged in.
	 */
	private String token;

	UserInfoDialogListener(UserInfoFormView userInfoForm,
			UserInfoActivity userInfoActivity, String token) {
		host = userInfoForm;
		this.token = token;
	}

	public final void onClick(View view) {
		if (!token.equals(""))
			new AlertDialog.Builder(host.activity)
					.setIcon(R.drawable.alert_dialog_icon)
					.setTitle(R.string.alert_dailog_title_tipinfo)
					.setMessage(R.string.confirm_clear_login)
					.setPositiveButton(
							R.string.alert_dailog_ok,
							new LogoutConfirmListener(this))
					.setNegativeButton(
							R.string.alert_dialog_cancel,
							new AlertNegativeClickListener(this)).show();
		else // 用户未登录，引导登陆
			new AlertDialog.Builder(host.activity)
					.setIcon(R.drawable.alert_dialog_icon)
					.setTitle(R.string.alert_dailog_title_tipinfo)
					.setMessage(
							host.activity
									.getString(R.string.already_not_login))
					.setPositiveButton(
							R.string.login_now,
							new LoginDialogListener(this))
					.setNeutralButton(
							R.string.register_now,
							new RegisterDialogListener(this))
					.setNegativeButton(
							R.string.dont_login,
							new SkipLoginListener(this)).show();
	}

}
