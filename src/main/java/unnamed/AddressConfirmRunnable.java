/*
 * Runs on a worker thread to save the shown receiver address as the default one. It sends the
 * receiver info, with isDefault set to true, through ApiClient.updateReceiverAddress. On success
 * the activity returns result code 10003 and finishes; otherwise an error dialog is posted to the
 * view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2316424.view.WeShopReceiverAddressDetailView;

final class AddressConfirmRunnable implements Runnable {

	final AddressConfirmClickListener owner;

	AddressConfirmRunnable(AddressConfirmClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void run() {
		// The flag is set for the request and put back when the update fails.
		boolean wasDefault = WeShopReceiverAddressDetailView.getReceiverInfo(owner.view).isDefault;
		WeShopReceiverAddressDetailView.getReceiverInfo(owner.view).isDefault = true;
		try {
			LoadResult result = ApiClient
					.updateReceiverAddress(WeShopReceiverAddressDetailView.getActivity(owner.view),
							WeShopReceiverAddressDetailView.getReceiverInfo(owner.view));

			if (!result.success) {
				WeShopReceiverAddressDetailView.getReceiverInfo(owner.view).isDefault = wasDefault;
				WeShopReceiverAddressDetailView.getHandler(owner.view).post(
						new ReceiverDetailErrorDialog(this, result));
			} else {
				Intent intent = new Intent();
				WeShopReceiverAddressDetailView.getActivity(owner.view).setResult(
						10003, intent);
				WeShopReceiverAddressDetailView.getActivity(owner.view).finish();
			}
			// The progress dialog is dismissed on both outcomes, and in the catch block below if
			// the request throws.
			WeShopReceiverAddressDetailView.getProgressDialog(owner.view).dismiss();
		} catch (Exception e) {
			// A thrown exception also restores the flag but posts no error dialog; only the stack
			// trace is printed.
			WeShopReceiverAddressDetailView.getReceiverInfo(owner.view).isDefault = wasDefault;
			WeShopReceiverAddressDetailView.getProgressDialog(owner.view).dismiss();
			e.printStackTrace();
		}
	}

}
