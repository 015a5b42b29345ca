/*
 * Applies the region chosen in the picker to the add view. On request code 60234 with result code
 * 10000, it stores the returned preCity list in the view. It then fills the province, city and
 * district labels, and the matching ids in the receiver info, from items 0, 1 and 2 in that order.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2316424.view.WeShopReceiverAddressAddView;

public final class AddressCityResultListener implements ActivityResultListener {

	private WeShopReceiverAddressAddView view;

	public AddressCityResultListener(
			WeShopReceiverAddressAddView addressView) {
		this.view = addressView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request or result code leaves the view and the receiver info unchanged.
		if ((requestCode == 60234)
				&& (resultCode == 10000)) {

			WeShopReceiverAddressAddView.setCityList(view, data
					.getParcelableArrayListExtra("preCity"));

			if ((WeShopReceiverAddressAddView.getCityList(view) != null)
					&& (WeShopReceiverAddressAddView.getCityList(view).size() > 0)) {
				WeShopReceiverAddressAddView.getProvinceText(view).setText(
						((CityItem) WeShopReceiverAddressAddView.getCityList(view).get(0)).name);
				WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId = ((CityItem) WeShopReceiverAddressAddView.getCityList(view).get(0)).id;
				// A shorter list fills only the leading levels. For example, with two items the
				// district label and districtId keep whatever values they held before.
				if (WeShopReceiverAddressAddView.getCityList(view).size() > 1) {
					WeShopReceiverAddressAddView.getCityText(view).setText(
							((CityItem) WeShopReceiverAddressAddView.getCityList(view).get(1)).name);
					WeShopReceiverAddressAddView.getReceiverInfo(view).cityId = ((CityItem) WeShopReceiverAddressAddView.getCityList(view).get(1)).id;
					if (WeShopReceiverAddressAddView.getCityList(view).size() > 2) {
						WeShopReceiverAddressAddView.getDistrictText(view).setText(
								((CityItem) WeShopReceiverAddressAddView.getCityList(view).get(2)).name);
						WeShopReceiverAddressAddView.getReceiverInfo(view).districtId = ((CityItem) WeShopReceiverAddressAddView.getCityList(view).get(2)).id;
					}
				}
			}
		}
	}
}
