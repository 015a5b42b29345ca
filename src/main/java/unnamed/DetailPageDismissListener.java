/*
 * Dialog button handler that only dismisses the dialog. It does not keep the page passed to its
 * constructor.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class DetailPageDismissListener implements DialogInterface.OnClickListener {
	public DetailPageDismissListener(WeShopDetailPageView view) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
