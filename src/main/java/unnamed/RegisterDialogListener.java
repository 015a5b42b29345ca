/*
 * Register button of the not-logged-in dialog. It opens RegActivity with isExtends set to true and
 * finishes the host's activity, the same way the login button does.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2316424.RegActivity;

final class RegisterDialogListener implements
		android.content.DialogInterface.OnClickListener {
	private UserInfoDialogListener owner;

	RegisterDialogListener(UserInfoDialogListener userInfoDialogListener) {
		owner = userInfoDialogListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(owner.host.activity, RegActivity.class);
		intent.putExtra("isExtends", true);
		owner.host.activity.startActivity(intent);
		owner.host.activity.finish();
	}
}
