/*
 * Posted to the add view's handler when updating an existing address fails; shows the LoadResult
 * message through the view's showMessage on the handler's thread.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopReceiverAddressAddView;

final class AddressSubmitErrorRunnable implements Runnable {
	private AddressSubmitRunnable submitter;
	private LoadResult result;

	AddressSubmitErrorRunnable(AddressSubmitRunnable submitRunnable,
			LoadResult result) {
		this.submitter = submitRunnable;
		this.result = result;
	}

	@Override
	public void run() {
		WeShopReceiverAddressAddView.showMessage(submitter.owner.view,
				WeShopReceiverAddressAddView.getActivity(submitter.owner.view),
				result.message);
	}
}
