/*
 * Sends the form validated by AddressSaveClickListener on a worker thread. A new address goes out
 * as query parameters on a WsReceiverAdd URL, and an existing one goes through
 * ApiClient.updateReceiverAddress. Success sets the activity result and finishes the activity;
 * failure posts a message runnable to the view's handler. The progress dialog is dismissed on
 * every outcome, including an exception.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressSubmitRunnable implements Runnable {

	final AddressSaveClickListener owner;

	AddressSubmitRunnable(AddressSaveClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void run() {
		try {
			if (!WeShopReceiverAddressAddView.isModify(owner.view)) {
				BaseActivity activity = WeShopReceiverAddressAddView.getActivity(owner.view);
				ReceiverInfo info = WeShopReceiverAddressAddView.getReceiverInfo(owner.view);
				// The free-text fields are URL-encoded. Ids, area code, phone number, extension
				// and the boolean are appended as they are, and the common parameters come last.
				String url = AppConfig.getServerUrl(activity, "") + "/weshop/user/WsReceiverAdd."
						+ AppConfig.pageExtension + "?Province=" + info.provinceId + "&City=" + info.cityId
						+ "&District=" + info.districtId + "&postCode=" + URLEncoder.encode(info.postCode)
						+ "&address=" + URLEncoder.encode(info.address) + "&receiverName="
						+ URLEncoder.encode(info.receiverName) + "&mobileNumber=" + URLEncoder.encode(info.mobileNumber)
						+ "&areaCode=" + info.areaCode + "&phoneNumber=" + info.phoneNumber + "&phoneExt="
						+ info.phoneExt + "&IsDefault=" + info.isDefault + AppConfig.getCommonParams(activity);
				AddressSaveResult saveResult = new AddressSaveResult(
						HttpClient.request(activity, url, 0, true, false));

				if (saveResult.status.success) {
					Intent intent = new Intent();
					// The id from the save result is copied into the receiver info before the info
					// is put into the intent.
					WeShopReceiverAddressAddView.getReceiverInfo(owner.view).id = saveResult.receiverId;
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(owner.view));
					WeShopReceiverAddressAddView.getActivity(owner.view).setResult(
							10003, intent);
					WeShopReceiverAddressAddView.getActivity(owner.view).finish();
				} else {
					WeShopReceiverAddressAddView.getHandler(owner.view).post(
							new AddressSubmitFailRunnable(this, saveResult));
				}
			} else {
				LoadResult loadResult = ApiClient.updateReceiverAddress(
						WeShopReceiverAddressAddView.getActivity(owner.view),
						WeShopReceiverAddressAddView.getReceiverInfo(owner.view));

				if (loadResult.success) {
					Intent intent = new Intent();
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(owner.view));
					// Adding returns result code 10003 and editing returns 10001, so the caller
					// can tell the two cases apart.
					WeShopReceiverAddressAddView.getActivity(owner.view).setResult(
							10001,
							intent);
					WeShopReceiverAddressAddView.getActivity(owner.view).finish();
				} else {
					WeShopReceiverAddressAddView.getHandler(owner.view).post(
							new AddressSubmitErrorRunnable(this, loadResult));
				}
			}
			owner.view.progressDialog.dismiss();
		} catch (Exception e) {
			owner.view.progressDialog.dismiss();
			e.printStackTrace();
		}
	}
}
