/*
 * Builds the change-username form by inflating its layout into this view. It then wires the submit
 * button to a listener that receives the new-username and password fields, and sets the activity
 * title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2316424.ChangeUsernameActivity;

public final class ChangeUsernameFormView extends RelativeLayout
{
	final ChangeUsernameActivity activity;

	public ChangeUsernameFormView(ChangeUsernameActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
		// Inflation must come before the findViewById calls below, which would otherwise find no
		// fields.
		inflate(context, R.layout.change_username, this);
		EditText usernameField = (EditText) this.findViewById(R.id.username_new);
		EditText passwordField = (EditText) this.findViewById(R.id.username_password);
		TextView submitButton = (TextView) this.findViewById(R.id.username_submit);
		submitButton.setOnClickListener(new ChangeUsernameSubmitListener(this, activity, usernameField, passwordField));
		activity.setTitleText(this.getResources().getString(R.string.change_username), null);
	}
}
