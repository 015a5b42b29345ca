/*
 * Confirms the buy count picked in a range dialog on the order submit view. On click it closes the
 * dialog, stores the range value in the SKU info's buyCount, and shows that value in the buy-count
 * view through the quantity_format string.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client2316424.component.MyRange;
import cn.zhui.client2316424.view.WeShopOrderSubmitView;

public final class QuantityPickListener implements View.OnClickListener {
	private Dialog dialog;
	private MyRange range;
	private WeShopOrderSubmitView submitView;

	public QuantityPickListener(WeShopOrderSubmitView submitView,
			Dialog dialog, MyRange range) {
		this.submitView = submitView;
		this.dialog = dialog;
		this.range = range;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		WeShopOrderSubmitView.getSkuInfo(this.submitView).buyCount = this.range.getValue();
		WeShopOrderSubmitView
				.getBuyCountView(this.submitView)
				.setText(
						String.format(this.submitView.getResources().getString(
								R.string.quantity_format),
								this.range.getValue()));
	}
}
