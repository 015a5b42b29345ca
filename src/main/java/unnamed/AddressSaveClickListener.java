/*
 * Validates the add-address form and submits it. Checks run in a fixed order (region, street,
 * receiver name, mobile, post code), and the first one that fails shows a short toast and stops.
 * Each passing field is copied into the view's receiver info before the next check, so a rejected
 * save can leave earlier fields updated. When all checks pass, it builds the full address and
 * starts AddressSubmitRunnable on a new thread behind the progress dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2316424.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener implements View.OnClickListener {

	final WeShopReceiverAddressAddView view;

	public AddressSaveClickListener(
			WeShopReceiverAddressAddView addressView) {
		this.view = addressView;
	}

	@Override
	public void onClick(View v) {
		// A zero province, city or district id fails this check, so all three levels must be set
		// before any text field is looked at.
		if ((WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId == 0)
				|| (WeShopReceiverAddressAddView.getReceiverInfo(view).cityId == 0)
				|| (WeShopReceiverAddressAddView.getReceiverInfo(view).districtId == 0)) {
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(view),
					R.string.choose_region_first, Toast.LENGTH_SHORT)
					.show();
		} else if (WeShopReceiverAddressAddView.getAddressInput(view).getText()
				.length() == 0) {
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(view),
					R.string.street_empty, Toast.LENGTH_SHORT)
					.show();
		} else {
			WeShopReceiverAddressAddView.getReceiverInfo(view).address = WeShopReceiverAddressAddView.getAddressInput(view)
					.getText().toString();
			if (WeShopReceiverAddressAddView.getReceiverNameInput(view).getText().length() == 0) {
				Toast.makeText(WeShopReceiverAddressAddView.getActivity(view),
						R.string.receiver_name_empty,
						Toast.LENGTH_SHORT).show();
			} else {
				WeShopReceiverAddressAddView.getReceiverInfo(view).receiverName = WeShopReceiverAddressAddView.getReceiverNameInput(view)
						.getText().toString();
				if (WeShopReceiverAddressAddView.getMobileInput(view).getText()
						.length() == 0) {
					Toast.makeText(WeShopReceiverAddressAddView.getActivity(view),
							R.string.mobile_empty, Toast.LENGTH_SHORT)
							.show();
				} else {
					WeShopReceiverAddressAddView.getReceiverInfo(view).mobileNumber = WeShopReceiverAddressAddView.getMobileInput(view)
							.getText().toString();
					if (WeShopReceiverAddressAddView.getPostCodeInput(view).getText()
							.length() == 0) {
						Toast.makeText(WeShopReceiverAddressAddView.getActivity(view),
								R.string.post_code_empty,
								Toast.LENGTH_SHORT).show();
					} else {
						WeShopReceiverAddressAddView.getReceiverInfo(view).postCode = WeShopReceiverAddressAddView.getPostCodeInput(view)
								.getText().toString();
						// Labels and street are joined with single spaces. For example, province
						// A, city B, district C and street D give "A B C D".
						WeShopReceiverAddressAddView.getReceiverInfo(view).fullAddress = (WeShopReceiverAddressAddView
								.getProvinceText(view).getText()
								+ " "
								+ WeShopReceiverAddressAddView.getCityText(view).getText()
								+ " "
								+ WeShopReceiverAddressAddView.getDistrictText(view).getText()
								+ " " + WeShopReceiverAddressAddView.getReceiverInfo(view).address);
						// The default flag is taken from the view's checkbox state at the moment
						// of saving.
						WeShopReceiverAddressAddView.getReceiverInfo(view).isDefault = WeShopReceiverAddressAddView
								.isDefaultChecked(view);
						// AddressSubmitRunnable dismisses this dialog when the request ends or
						// throws.
						this.view.progressDialog.show();
						new Thread(new AddressSubmitRunnable(this)).start();
					}
				}
			}
		}
	}
}
