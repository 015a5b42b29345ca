/*
 * Closes the dialog it is attached to, whichever button was pressed; the shop-around view passed
 * in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopAroundView;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

	public DismissDialogListener(WeShopAroundView shopAroundView){
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
