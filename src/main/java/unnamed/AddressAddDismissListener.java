/*
 * Dialog button listener tied to the receiver-address add view; pressing the button runs no code
 * of its own.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopReceiverAddressAddView;

public final class AddressAddDismissListener implements
		DialogInterface.OnClickListener {

	public AddressAddDismissListener(
			WeShopReceiverAddressAddView addressView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// intentionally empty
	}

}
