/*
 * On click, shows the detail view's progress dialog and hands the update request to
 * AddressConfirmRunnable on a new thread, which dismisses the dialog when done.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopReceiverAddressDetailView;

public final class AddressConfirmClickListener implements
		View.OnClickListener {
	final WeShopReceiverAddressDetailView view;

	public AddressConfirmClickListener(
			WeShopReceiverAddressDetailView detailView) {
		this.view = detailView;
	}

	@Override
	public void onClick(View v) {
		WeShopReceiverAddressDetailView.getProgressDialog(view).show();
		new Thread(new AddressConfirmRunnable(this)).start();
	}
}
