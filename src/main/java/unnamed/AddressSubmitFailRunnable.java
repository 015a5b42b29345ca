/*
 * Posted to the add view's handler when adding a new address fails; shows the message from the
 * AddressSaveResult status through the view's showMessage.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopReceiverAddressAddView;

final class AddressSubmitFailRunnable implements Runnable {
	private AddressSubmitRunnable submitter;
	private AddressSaveResult result;

	AddressSubmitFailRunnable(AddressSubmitRunnable submitRunnable,
			AddressSaveResult result) {
		this.submitter = submitRunnable;
		this.result = result;
	}

	@Override
	public void run() {
		WeShopReceiverAddressAddView.showMessage(submitter.owner.view,
				WeShopReceiverAddressAddView.getActivity(submitter.owner.view),
				result.status.message);
	}
}
