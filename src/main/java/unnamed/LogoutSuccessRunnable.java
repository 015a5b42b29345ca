/*
 * Posted through the activity's handler after logout succeeds: it clears the app's logged-in flag,
 * returns result code 10099 with the isFromUserInfo extra to the caller, shows a success toast,
 * finishes the activity and closes the loading dialog.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.OptionListActivity;
import cn.zhui.client2316424.R;

final class LogoutSuccessRunnable implements Runnable
{
	private LogoutRunnable holder;

	LogoutSuccessRunnable(LogoutRunnable holder)
	{
		this.holder = holder;
	}

	@Override
	public final void run()
	{
		MyApplication.loggedIn = false;
		Intent data = new Intent();
		data.putExtra("isFromUserInfo", this.holder.holder.holder.parent.activity.isFromUserInfo);
		this.holder.holder.holder.parent.activity.setResult(10099, data);

		Toast.makeText(this.holder.holder.holder.parent.activity, this.holder.holder.holder.parent.activity.getString(R.string.message_logout_success), Toast.LENGTH_SHORT).show();
		this.holder.holder.holder.parent.activity.finish();
		OptionListActivity.getLoadingDialog(this.holder.holder.holder.parent.activity).dismiss();
	}
}
