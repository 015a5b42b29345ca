/*
 * Sends the old and new passwords to the server's password-edit page on a background thread and
 * posts the server's message back through the activity's handler. On success, the password saved
 * in the login preferences is blanked and the activity is finished. Any exception is posted to an
 * error handler instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client2316424.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRequest implements Runnable
{
	
	ChangePasswordRequest(ChangePasswordClickListener listener)
	{
		this.listener = listener;
	}
	
	public final void run()
	{
		try
		{
			String oldPassword = listener.oldPasswordField.getText().toString();
			String newPassword = listener.newPasswordField.getText().toString();
			// Both passwords are URL-encoded so that characters such as & or spaces cannot break
			// the query string, and the common parameters are appended last.
			String url = AppConfig.getServerUrl(listener.form.activity, "") + "/passport/UserPswEdit." + AppConfig.pageExtension + "?OldPassWord="
			+ URLEncoder.encode(oldPassword) + "&NewPassWord=" + URLEncoder.encode(newPassword)
			+ AppConfig.getCommonParams(listener.form.activity);
			ChangePasswordResponse response = new ChangePasswordResponse(HttpClient.request(listener.form.activity, url, 0, false, true));
			String message = response.result.message;
			ChangePasswordActivity.getHandler(listener.form.activity).post(new ChangePasswordResultHandler(this, message));
			if (response.result.success)
			{
				SharedPreferences.Editor editor = listener.form.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				editor.putString("password", "");
				editor.commit();
				listener.form.activity.finish();
			}
		}
		catch (Exception e)
		{
			ChangePasswordActivity.getHandler(listener.form.activity).post(new ChangePasswordErrorHandler(this, e));
		}
	}

	final ChangePasswordClickListener listener;
}
