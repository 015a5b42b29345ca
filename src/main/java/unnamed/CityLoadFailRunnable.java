/*
 * Posted when the city list has no data; it re-posts CityLoadFailMessageRunnable to the same
 * handler, which shows the message.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopReceiverAddressAddView;

final class CityLoadFailRunnable implements Runnable {

	final CityListLoadRunnable loader;

	CityLoadFailRunnable(CityListLoadRunnable loadRunnable) {
		this.loader = loadRunnable;
	}

	@Override
	public void run() {
		WeShopReceiverAddressAddView.getHandler(loader.owner.view).post(
				new CityLoadFailMessageRunnable(this));
	}
}
