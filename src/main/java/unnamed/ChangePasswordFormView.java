package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2316424.ChangePasswordActivity;

public final class ChangePasswordFormView extends RelativeLayout
{

	final ChangePasswordActivity activity;

	public ChangePasswordFormView(ChangePasswordActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
		inflate(context, 2130903063, this);
		EditText oldPasswordField = (EditText) findViewById(2131361880);
		EditText newPasswordField = (EditText) findViewById(2131361881);
		TextView submitButton = (TextView) findViewById(2131361882);
		submitButton.setOnClickListener(new ChangePasswordClickListener(this, activity, oldPasswordField, newPasswordField));
		activity.setTitleText(getResources().getString(2131165350), null);
	}
}
