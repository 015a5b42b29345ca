/*
 * Holds one payment choice: its display label and pay type. The activity argument is not stored.
 */
package unnamed;

import cn.zhui.client2316424.WeShopPayActivity;

public final class PayItem {
	String label;
	int payType;

	public PayItem(final WeShopPayActivity payActivity, final String label, final int payType) {
		this.label = label;
		this.payType = payType;
	}
}
