/*
 * Builds the change-password form by inflating its layout into this view. It then wires the submit
 * button to a listener that receives the old and new password fields, and sets the activity title.
 */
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
		// Inflation must come before the findViewById calls below, which would otherwise find no
		// fields.
		inflate(context, R.layout.change_password, this);
		EditText oldPasswordField = (EditText) findViewById(R.id.password_old);
		EditText newPasswordField = (EditText) findViewById(R.id.password_new);
		TextView submitButton = (TextView) findViewById(R.id.password_submit);
		submitButton.setOnClickListener(new ChangePasswordClickListener(this, activity, oldPasswordField, newPasswordField));
		activity.setTitleText(getResources().getString(R.string.change_password), null);
	}
}
