/*
 * Dialog button handler that opens the account management screen with isExtends set to true in the
 * intent; it does not dismiss the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2316424.ManageAccountActivity;

final class ManageAccountClickListener implements DialogInterface.OnClickListener
{
	private ManageAccountDialogListener holder;
	
	ManageAccountClickListener(ManageAccountDialogListener holder)
	{
		this.holder= holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(this.holder.parent.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		this.holder.parent.activity.startActivity(intent);
	}
}
