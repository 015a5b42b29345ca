/*
 * Dialog button handler for the payment screen: it closes the dialog, returns the action's
 * uiControl value as the result code and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.PaylistActivity;

public final class PayDismissListener implements DialogInterface.OnClickListener
{
	private PaylistActivity activity;
	public PayDismissListener(PaylistActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		this.activity.setResult(this.activity.action.uiControl);
		this.activity.finish();
	}
}
