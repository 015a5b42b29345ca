/*
 * Builds the login form by inflating its layout into this view. It then wires the submit button to
 * a listener that receives the username and password fields, and sets the activity title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2316424.LoginActivity;

public final class LoginFormView extends RelativeLayout
{

	final LoginActivity activity;

	public LoginFormView(LoginActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
		// Inflation must come before the findViewById calls below, which would otherwise find no
		// fields.
		inflate(context, R.layout.login, this);
		EditText usernameField = (EditText) this.findViewById(R.id.login_username);
		EditText passwordField = (EditText) this.findViewById(R.id.login_password);
		TextView loginButton = (TextView) this.findViewById(R.id.login_submit);
		loginButton.setOnClickListener(new LoginClickListener(this, activity, usernameField, passwordField));
		activity.setTitleText(this.getResources().getString(R.string.login_title), null);
	}
}
