/*
 * Opens the address editor for the shown receiver. On click it starts BaseActivity for a result
 * with request code 60234, passing IsModify true, the current ReceiverInfo and an ActionItem of
 * action type 213.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopReceiverAddressDetailView;

public final class AddressEditClickListener implements View.OnClickListener {

	private WeShopReceiverAddressDetailView view;

	public AddressEditClickListener(
			WeShopReceiverAddressDetailView detailView) {
		this.view = detailView;
	}

	@Override
	public void onClick(View v) {

		WeShopReceiverAddressDetailView.getProgressDialog(view).show();

		Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(view),
				BaseActivity.class);
		intent.putExtra("IsModify", true);
		intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(view));

		ActionItem item = new ActionItem();
		item.actionType = 213;
		intent.putExtra("ActionItem", item);
		WeShopReceiverAddressDetailView.getActivity(view).startActivityForResult(intent,
				60234);
		// The dialog is dismissed as soon as startActivityForResult returns, so it only covers
		// building and launching the intent.
		WeShopReceiverAddressDetailView.getProgressDialog(view).dismiss();
	}
}
