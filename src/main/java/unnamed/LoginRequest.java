/*
 * Logs in with the given username and password on a background thread. On success it stores the
 * returned login string both in AppConfig and in the login preferences, together with the
 * username. It also blanks the saved password, sets RESULT_OK and finishes the activity. A failed
 * response or any exception is posted to the activity's handler for display.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client2316424.LoginActivity;

import java.net.URLEncoder;

final class LoginRequest implements Runnable
{

	private String username;
	private String password;
	final LoginClickListener listener;

	LoginRequest(LoginClickListener listener, String username, String password)
	{
		this.listener = listener;
		this.username = username;
		this.password = password;
	}

	public final void run()
	{
		try
		{
			// The credentials go out as the URL-encoded query parameters u and p, followed by the
			// common parameters.
			String url = AppConfig.getServerUrl(listener.form.activity, "") +
					"/passport/UserLogin." + AppConfig.pageExtension +
					"?u=" + URLEncoder.encode(username) +
					"&p=" + URLEncoder.encode(password) +
					AppConfig.getCommonParams(listener.form.activity);

			LoginResponse response = new LoginResponse(HttpClient.request(listener.form.activity, url, 0, false, true));

			if (response.status.success)
			{
				AppConfig.loginStr = response.loginStr;

				SharedPreferences.Editor editor = listener.form.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				editor.putString("loginstr", response.loginStr);
				editor.putString("username", this.username);
				editor.putString("password", "");
				editor.commit();
				listener.form.activity.setResult(Activity.RESULT_OK);
				listener.form.activity.finish();
			}
			else
			{
				LoginActivity.getHandler(listener.form.activity).post(new LoginResultHandler(this, response));
			}
		}
		catch (Exception e)
		{
			LoginActivity.getHandler(listener.form.activity).post(new LoginErrorHandler(this, e));
		}
	}

}
