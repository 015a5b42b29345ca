/*
 * Posted through the activity's handler when logout fails or throws: shows a short failure toast
 * and closes the loading dialog opened when logout was confirmed.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.OptionListActivity;
import cn.zhui.client2316424.R;

final class LogoutFailureRunnable implements Runnable
{
	private LogoutRunnable holder;

	LogoutFailureRunnable(LogoutRunnable holder)
	{
		this.holder = holder;
	}

	@Override
	public final void run()
	{
		Toast.makeText(this.holder.holder.holder.parent.activity, this.holder.holder.holder.parent.activity.getString(R.string.message_logout_failure), Toast.LENGTH_SHORT).show();
		OptionListActivity.getLoadingDialog(this.holder.holder.holder.parent.activity).dismiss();
	}
}
