/*
 * Confirms and runs the second action of an order group when a dialog button is pressed. Before
 * running, it tops up that action's parameter string with the first item's item id and order id
 * and the group's seller id. It then marks the action confirmed and hands it to ActionHandler with
 * the order view's action callback.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopMyOrderView;

final class MyOrderItemDialogListener implements DialogInterface.OnClickListener {

	private OrderSecondActionListener listener;
	
	MyOrderItemDialogListener(OrderSecondActionListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// indexOf is a plain substring test, so a param that already contains "itemid" anywhere is
		// left alone. For example, "a=1" with item id 5, order id 7 and seller 9 ends as
		// "a=1&itemid=5&OID=7&toUID=9".
		if(((ActionItem) listener.orderGroup.actions.get(1)).actionParam.indexOf("itemid") < 0){
			((ActionItem) listener.orderGroup.actions.get(1)).actionParam+="&itemid="+((OrderItem) listener.orderGroup.items.get(0)).itemId;
		}
		if(((ActionItem) listener.orderGroup.actions.get(1)).actionParam.indexOf("OID") < 0){
			((ActionItem) listener.orderGroup.actions.get(1)).actionParam+="&OID="+((OrderItem) listener.orderGroup.items.get(0)).orderId;
		}
		// toUID goes on the second action too, the one that runs. The changes persist in the
		// group's shared ActionItems.
		if(((ActionItem) listener.orderGroup.actions.get(1)).actionParam.indexOf("toUID") < 0){
			((ActionItem) listener.orderGroup.actions.get(1)).actionParam+="&toUID="+listener.orderGroup.sellerUid;
		}
		((ActionItem) listener.orderGroup.actions.get(1)).confirmed = true;
		ActionHandler.runAction(listener.adapter.activity,
				(ActionItem) listener.orderGroup.actions.get(1), 
				WeShopMyOrderView.getActionCallback(listener.adapter.orderView), null, null);
	}

}
