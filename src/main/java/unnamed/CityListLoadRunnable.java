/*
 * Worker-thread step of the region picker: it loads the city list through ApiClient with argument
 * 1 and reacts to the result. A failed status posts the status message. A successful list with
 * data starts the picker activity for request code 60234, whose answer AddressCityResultListener
 * reads. A successful but empty list posts an empty-list message.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopReceiverAddressAddView;

final class CityListLoadRunnable implements Runnable {

	final AddressCityLoadClickListener owner;

	CityListLoadRunnable(AddressCityLoadClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void run() {
		try {
			CityListResult cityListResult = ApiClient.loadCityList(
					WeShopReceiverAddressAddView.getActivity(owner.view), 1);
			if (!cityListResult.status.success) {
				WeShopReceiverAddressAddView.getHandler(owner.view).post(
						new CityListUpdateRunnable(this, cityListResult));
			} else if (cityListResult.hasData) {
				Intent intent = new Intent(
						WeShopReceiverAddressAddView.getActivity(owner.view),
						BaseActivity.class);
				// The whole result travels as a Serializable extra with level 0, alongside an
				// ActionItem of action type 200005.
				Bundle bundle = new Bundle();
				bundle.putSerializable("cityListInfo", cityListResult);
				bundle.putInt("level", 0);
				intent.putExtras(bundle);
				ActionItem item = new ActionItem();
				item.actionType = 200005;
				intent.putExtra("ActionItem", item);
				WeShopReceiverAddressAddView.getActivity(owner.view)
						.startActivityForResult(intent,
								60234);
			} else {
				WeShopReceiverAddressAddView.getHandler(owner.view).post(
						new CityLoadFailRunnable(this));
			}
			owner.view.progressDialog.dismiss();
		} catch (Exception e) {
			owner.view.progressDialog.dismiss();
			e.printStackTrace();
		}
	}
}
