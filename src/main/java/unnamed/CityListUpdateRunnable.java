/*
 * Posted to the add view's handler when the city list request reports failure; shows the status
 * message from that result through the view's showMessage.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopReceiverAddressAddView;

final class CityListUpdateRunnable implements Runnable {
	private CityListLoadRunnable loader;
	private CityListResult cityList;

	CityListUpdateRunnable(CityListLoadRunnable loadRunnable,
			CityListResult cityList) {
		this.loader = loadRunnable;
		this.cityList = cityList;
	}

	@Override
	public void run() {
		WeShopReceiverAddressAddView.showMessage(loader.owner.view,
				WeShopReceiverAddressAddView.getActivity(loader.owner.view),
				cityList.status.message);
	}
}
