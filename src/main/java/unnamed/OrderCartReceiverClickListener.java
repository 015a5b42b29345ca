/*
 * Shows the progress dialog first. With no receiver, it opens BaseActivity with action type 211,
 * IsModify false and IsFirst true, and closes the dialog at once. Otherwise it starts
 * OrderCartReceiverFetcher on a new thread, which closes the dialog itself. Both paths use request
 * code 60234, which OrderCartReceiverResultListener checks.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopOrderCartView;

/**
 * 点击收货人地址后的动作
 * 没有收货地址时打开新建地址页，否则加载并打开收货人地址列表
 */
public final class OrderCartReceiverClickListener implements View.OnClickListener {

	final WeShopOrderCartView cartView;

	public OrderCartReceiverClickListener(WeShopOrderCartView view) {
		this.cartView = view;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderCartView.getProgressDialog(cartView).show();

		if (!(WeShopOrderCartView.getCartInfo(cartView).hasReceiver)) {
			Intent intent = new Intent(WeShopOrderCartView.getActivity(cartView), BaseActivity.class);
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = 211;
			intent.putExtra("ActionItem", actionItem);
			WeShopOrderCartView.getActivity(cartView).startActivityForResult(intent, 60234);
			WeShopOrderCartView.getProgressDialog(cartView).dismiss();
		} else {
			new Thread(new OrderCartReceiverFetcher(this)).start();
		}
	}
}
