/*
 * Closes the dialog on click and does nothing else, so the HTML page stays where it was.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.MyApplication;

final class HtmlModeExitNoListener implements DialogInterface.OnClickListener
{
	private HtmlModeExitListener owner;

	HtmlModeExitNoListener(HtmlModeExitListener owner)
	{
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
