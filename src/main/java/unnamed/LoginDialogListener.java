/*
 * Login button of the not-logged-in dialog. It opens LoginActivity with the isExtends flag set to
 * true, then finishes the host's activity so it is removed from the back stack.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2316424.LoginActivity;

final class LoginDialogListener implements
		android.content.DialogInterface.OnClickListener {
	private UserInfoDialogListener owner;

	LoginDialogListener(UserInfoDialogListener userInfoDialogListener) {
		owner = userInfoDialogListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(owner.host.activity,
				LoginActivity.class);
		intent.putExtra("isExtends", true);
		owner.host.activity.startActivity(intent);
		owner.host.activity.finish();
	}

}
