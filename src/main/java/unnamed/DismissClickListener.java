/*
 * Dialog button handler that only dismisses the dialog. The activity passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.WeShopPayActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	public DismissClickListener(WeShopPayActivity payActivity) {
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
