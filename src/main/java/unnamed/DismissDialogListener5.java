package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopShopHomeView;

/**
 * Dialog button listener that only dismisses the dialog. The view argument is ignored.
 */
public final class DismissDialogListener5 implements DialogInterface.OnClickListener {
	public DismissDialogListener5(WeShopShopHomeView view) {
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
