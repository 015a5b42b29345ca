package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopMyOrderView;

final class MyOrderItemDialogListener implements DialogInterface.OnClickListener {

	private OrderSecondActionListener outerItem;
	
	MyOrderItemDialogListener(OrderSecondActionListener outerItem) {
		this.outerItem = outerItem;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Each key is appended only when absent, so repeated clicks do not duplicate it. For
		// example, "a=1" becomes "a=1&itemid=7&OID=9".
		if(((ActionItem) outerItem.orderGroup.actions.get(1)).actionParam.indexOf("itemid") < 0){
			((ActionItem) outerItem.orderGroup.actions.get(1)).actionParam+="&itemid="+((OrderItem) outerItem.orderGroup.items.get(0)).itemId;
		}
		if(((ActionItem) outerItem.orderGroup.actions.get(1)).actionParam.indexOf("OID") < 0){
			((ActionItem) outerItem.orderGroup.actions.get(1)).actionParam+="&OID="+((OrderItem) outerItem.orderGroup.items.get(0)).orderId;
		}
		// toUID goes on the second action too, the one that runs. The changes persist in the
		// group's shared ActionItems.
		if(((ActionItem) outerItem.orderGroup.actions.get(1)).actionParam.indexOf("toUID") < 0){
			((ActionItem) outerItem.orderGroup.actions.get(1)).actionParam+="&toUID="+outerItem.orderGroup.sellerUid;
		}
		((ActionItem) outerItem.orderGroup.actions.get(1)).confirmed = true;
		// This requires at least two actions and one item. It runs only after confirmed is set.
		ActionHandler.runAction(outerItem.adapter.activity,
				(ActionItem) outerItem.orderGroup.actions.get(1), 
				WeShopMyOrderView.getActionCallback(outerItem.adapter.orderView), null, null);
	}

}
