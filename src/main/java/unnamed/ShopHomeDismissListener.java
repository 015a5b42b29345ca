/*
 * Dialog click handler that only dismisses the dialog it was pressed in; it does not keep the view
 * passed to the constructor.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopShopHomeView;

public final class ShopHomeDismissListener implements DialogInterface.OnClickListener {
	public ShopHomeDismissListener(WeShopShopHomeView view) {
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
