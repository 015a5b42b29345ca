/*
 * Dialog button handler that only dismisses the dialog it is attached to; the constructor's view
 * argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopMyOrderView;

public final class MyOrderDismissListener implements DialogInterface.OnClickListener {
	
	public MyOrderDismissListener(WeShopMyOrderView view) { }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
