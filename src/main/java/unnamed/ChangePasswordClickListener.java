/*
 * Starts a ChangePasswordRequest on a new thread when the submit button is clicked, which keeps
 * the network call off the main thread. The request reads the form and both password fields
 * through this listener's package-visible fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2316424.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener
{
	
	ChangePasswordClickListener(ChangePasswordFormView form, ChangePasswordActivity activity, EditText oldPasswordField, EditText newPasswordField)
	{
		this.form = form;
		this.oldPasswordField = oldPasswordField;
		this.newPasswordField = newPasswordField;
	}
	
	public final void onClick(View view)
	{
		new Thread(new ChangePasswordRequest(this)).start();
	}
	
	final ChangePasswordFormView form;
	
	final EditText oldPasswordField;
	final EditText newPasswordField;
}
