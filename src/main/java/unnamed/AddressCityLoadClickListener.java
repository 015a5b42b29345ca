/*
 * Opens the region picker for the add view: a click shows the progress dialog and loads the city
 * list on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopReceiverAddressAddView;

public final class AddressCityLoadClickListener implements View.OnClickListener {

	final WeShopReceiverAddressAddView view;

	public AddressCityLoadClickListener(
			WeShopReceiverAddressAddView addressView) {
		this.view = addressView;
	}

	@Override
	public void onClick(View v) {
		view.progressDialog.show();
		// CityListLoadRunnable does the network work off the UI thread and dismisses the dialog
		// shown above.
		new Thread(new CityListLoadRunnable(this)).start();
	}
}
