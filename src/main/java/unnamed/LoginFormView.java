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
		inflate(context, 2130903105, this);
		EditText usernameField = (EditText) this.findViewById(2131361929);
		EditText passwordField = (EditText) this.findViewById(2131362063);
		TextView loginButton = (TextView) this.findViewById(2131362064);
		loginButton.setOnClickListener(new LoginClickListener(this, activity, usernameField, passwordField));
		activity.setTitleText(this.getResources().getString(2131165356), null);
	}
}
