package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopDetailPageView;

/**
 * The page view argument is not kept; the listener only dismisses the dialog.
 */
public final class DismissDialogListener3 implements DialogInterface.OnClickListener {
	public DismissDialogListener3(WeShopDetailPageView paramWeShopDetailPageView) {
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
