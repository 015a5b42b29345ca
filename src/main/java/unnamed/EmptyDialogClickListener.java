/*
 * Dialog button listener with an empty click handler, so a press has no effect beyond what the
 * dialog itself does.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.BaseActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener
{
	public EmptyDialogClickListener(BaseActivity activity)
	{
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
