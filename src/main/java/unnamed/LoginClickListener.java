/*
 * Trims the username and password and starts a LoginRequest on a new thread only when both are
 * non-empty. A click with either field blank does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2316424.LoginActivity;

final class LoginClickListener implements View.OnClickListener
{

	private EditText username;
	private EditText password;
	/**
	 * Package-visible so that LoginRequest can reach the activity through the form.
	 */
	final LoginFormView form;

	LoginClickListener(LoginFormView form, LoginActivity activity, EditText username, EditText password)
	{
		this.form = form;
		this.username = username;
		this.password = password;
	}

	public final void onClick(View view)
	{
		String name = this.username.getText().toString().trim();
		String pass = this.password.getText().toString().trim();
		if (name != null && pass != null && !name.equals("") && !pass.equals(""))
		{
			(new Thread(new LoginRequest(this, name, pass))).start();
		}
	}
}
