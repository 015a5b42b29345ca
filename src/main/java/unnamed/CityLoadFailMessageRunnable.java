/*
 * Shows the city_list_empty string through the add view's showMessage, reaching the view through
 * the fail runnable, its loader and the click listener.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopReceiverAddressAddView;

final class CityLoadFailMessageRunnable implements Runnable {
	private CityLoadFailRunnable parent;

	CityLoadFailMessageRunnable(CityLoadFailRunnable failRunnable) {
		this.parent = failRunnable;
	}

	@Override
	public void run() {
		WeShopReceiverAddressAddView.showMessage(parent.loader.owner.view,
				WeShopReceiverAddressAddView.getActivity(parent.loader.owner.view),
				parent.loader.owner.view.getResources().getString(
						R.string.city_list_empty));
	}
}
