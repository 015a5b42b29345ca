/*
 * Registration form view. It inflates the reg layout into itself, wires the submit button to a
 * RegSubmitListener that holds the name, password, mobile and email fields, and sets the activity
 * title. All setup happens in the constructor, so the view is ready once it is created.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2316424.RegActivity;

public final class RegFormView extends RelativeLayout {
	final RegActivity activity;

	public RegFormView(final RegActivity activity, final Context context) {
		super(context);
		this.activity = activity;
		// Inflating into this view has to come first, because the findViewById calls below look up
		// the inflated children.
		inflate(context, R.layout.reg, this);
		EditText userName = (EditText) findViewById(R.id.userName_et);
		EditText userPass = (EditText) findViewById(R.id.userPass_et);
		EditText userMobile = (EditText) findViewById(R.id.userMobile_et);
		EditText userEmail = (EditText) findViewById(R.id.userEmail_et);
		TextView regReq = (TextView) findViewById(R.id.regReq_btn);
		regReq.setOnClickListener(new RegSubmitListener(this, activity, userName, userPass, userMobile, userEmail));
		activity.setTitleText(getResources().getString(R.string.reg_title), null);
	}
}
