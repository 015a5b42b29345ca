/*
 * Dialog button handler for the cart view that only dismisses its dialog; the view argument is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopOrderCartView;

public final class OrderCartDismissListener implements DialogInterface.OnClickListener {

	public OrderCartDismissListener(WeShopOrderCartView view) { }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
