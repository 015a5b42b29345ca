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
		inflate(context, 2130903057, this);
		EditText usernameField = (EditText) this.findViewById(2131361864);
		EditText passwordField = (EditText) this.findViewById(2131361865);
		TextView submitButton = (TextView) this.findViewById(2131361867);
		submitButton.setOnClickListener(new ChangeUsernameSubmitListener(this, activity, usernameField, passwordField));
		activity.setTitleText(this.getResources().getString(2131165349), null);
	}
}
