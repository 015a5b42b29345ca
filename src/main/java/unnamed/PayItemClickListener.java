/*
 * Click handler for one pay-option row. By pay type, it shows a wait dialog where needed and
 * starts PayTask2 with the activity's order id and order ids, and PayTask2 handles the server
 * reply. Type 1 needs a passing login check and shows no dialog here. Types 2 to 4 always start
 * the task. Type 5 first checks configuration and otherwise hands off to the activity's
 * handleNotConfigured. Any other type does nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client2316424.WeShopPayActivity;

final class PayItemClickListener implements View.OnClickListener {

	private PayAdapter adapter;
	private int position;

	PayItemClickListener(final PayAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {

		switch (((PayItem)adapter.items.get(position)).payType) {
		case 1:
			if (new LoginChecker(adapter.activity).check()) {
				new PayTask2(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity), adapter.context,
						((PayItem)adapter.items.get(position)).payType).execute();
			}
			break;
		case 2:
			// The wait dialog is stored on the activity so that PayTask2 can dismiss it when the
			// reply arrives.
			WeShopPayActivity.setWaitDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
					adapter.activity.getString(2131165265)));
			new PayTask2(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity), adapter.context,
					((PayItem)adapter.items.get(position)).payType).execute();
			break;
		// Types 3 and 4 run the same steps with the same message resource.
		case 3:
			WeShopPayActivity.setWaitDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
					adapter.activity.getString(2131165396)));
			new PayTask2(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity), adapter.context,
					((PayItem)adapter.items.get(position)).payType).execute();
			break;
		case 4:
			WeShopPayActivity.setWaitDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
					adapter.activity.getString(2131165396)));
			new PayTask2(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity), adapter.context,
					((PayItem)adapter.items.get(position)).payType).execute();
			break;
		case 5:
			// The result of checkConfiguration is stored on the activity and then read back, so
			// isConfigured reflects this click.
			WeShopPayActivity.setConfigured(adapter.activity, WeShopPayActivity.checkConfiguration(adapter.activity, adapter.activity, adapter.activity.getString(2131165738)));
			if(WeShopPayActivity.isConfigured(adapter.activity))
			{
				WeShopPayActivity.setWaitDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
						adapter.activity.getString(2131165265)));
				new PayTask2(adapter.activity, WeShopPayActivity.getOrderIds(adapter.activity), WeShopPayActivity.getOrderId(adapter.activity), adapter.context,
						((PayItem)adapter.items.get(position)).payType).execute();
			}else
					adapter.activity.handleNotConfigured();
			break;
		}
	}
}
