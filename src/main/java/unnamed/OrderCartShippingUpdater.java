/*
 * Applies a shipping fee result to the cart on the UI handler. On success it writes each matching
 * fee item's label and amount text into the first item of each cart group. It then refreshes the
 * cart adapter, sums the fees and recomputes the total shown. On failure it shows the status
 * message.
 */
package unnamed;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopOrderCartView;

final class OrderCartShippingUpdater implements Runnable {

	private OrderCartShippingFetcher task;
	
	private ShippingFeeResult result;
	
	OrderCartShippingUpdater(OrderCartShippingFetcher task, ShippingFeeResult result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run() {
		if (result.status.success) {
			for (int i = 0; i < task.listener.cartView.cartGroups.size(); i++) {
				CartItemInfo cartItemInfo = task.listener.cartView.cartGroups.get(i).get(0);

				for (int k = 0; k < result.feeItems.size(); k++) {
					if (cartItemInfo.quantity != ((ShippingFeeItem) result.feeItems.get(k)).groupId)
						continue;
					// States -1 and 0 show the add-shipment string as the name and the fee text as
					// the title. State 1 shows the fee text as the name and the formatted fee as
					// the title. Any other state leaves the item unchanged.
					switch (((ShippingFeeItem) result.feeItems.get(k)).feeInfo.state) {
					case -1:
					case 0:
						cartItemInfo.name = WeShopOrderCartView.getActivity(task.listener.cartView).getResources()
								.getString(R.string.weshop_orderingdetail_shipmentadd);
						cartItemInfo.title = ((ShippingFeeItem) result.feeItems.get(k)).feeInfo.text;
						break;
					case 1:
						cartItemInfo.name = ((ShippingFeeItem) result.feeItems.get(k)).feeInfo.text;
						cartItemInfo.title = ((ShippingFeeItem) result.feeItems.get(k)).feeInfo.fee
								.getDisplayText();
						break;
					}

				}

			}

			WeShopOrderCartView.getCartAdapter(task.listener.cartView).notifyDataSetChanged();

			// The shipping fee is the sum of the fee items with state above 0 and a non-empty amount.
			WeShopOrderCartView.setShippingFee(task.listener.cartView, 0);
			for (int k = 0; k < result.feeItems.size(); k++) {
				ShippingFeeInfo shippingFeeInfo = ((ShippingFeeItem) result.feeItems.get(k)).feeInfo;
				if ((shippingFeeInfo.state > 0) && (shippingFeeInfo.fee != null)) {
					if ((shippingFeeInfo.fee.amount != null) && (!(shippingFeeInfo.fee.amount.equals(""))))
						WeShopOrderCartView.setShippingFee(task.listener.cartView, WeShopOrderCartView.getShippingFee(task.listener.cartView) + Double.parseDouble(shippingFeeInfo.fee.amount));
				}
			}

			// 更新价格
			String total = WeShopOrderCartView.getTotalLabel(task.listener.cartView)
					+ String.format("%.2f",
							(WeShopOrderCartView.getGoodsTotal(task.listener.cartView) - WeShopOrderCartView.getDiscount(task.listener.cartView)
									+ WeShopOrderCartView.getShippingFee(task.listener.cartView)));
			// The total is goods total minus discount plus shipping, formatted to two decimals
			// after the label; for example, 100 - 10 + 8.5 gives the label followed by "98.50".
			WeShopOrderCartView.getTotalView(task.listener.cartView).setText(total);
		} else {
			WeShopOrderCartView.showMessage(task.listener.cartView, WeShopOrderCartView.getActivity(task.listener.cartView), result.status.message);
		}
	}

}
