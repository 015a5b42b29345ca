/*
 * Confirms logout from a dialog: it shows the activity's loading dialog and starts a new thread
 * running the logout request.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.OptionListActivity;

final class LogoutClickListener implements DialogInterface.OnClickListener
{
    final LogoutHolder holder;

    LogoutClickListener(LogoutHolder holder)
    {
        this.holder = holder;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		OptionListActivity.getLoadingDialog(this.holder.parent.activity).show();
		new Thread(new LogoutRunnable(this)).start();
	}
}
