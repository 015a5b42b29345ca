/*
 * On confirmation, sets RESULT_OK on the HTML mode activity, calls the application's
 * closeAllActivities, and then ends the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2316424.MyApplication;

final class HtmlModeExitYesListener implements DialogInterface.OnClickListener
{
	private HtmlModeBackHandler owner;

	HtmlModeExitYesListener(HtmlModeBackHandler owner)
	{
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		owner.initTask.holder.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.closeAllActivities();
		System.exit(0);
	}
}
