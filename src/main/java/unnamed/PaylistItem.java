/*
 * Holds one payment choice: a display label and a pay type. The activity argument is ignored.
 */
package unnamed;

import cn.zhui.client2316424.PaylistActivity;

public final class PaylistItem {
	String label;
	int payType;

	public PaylistItem(final PaylistActivity payActivity, final String label, final int payType) {
		this.label = label;
		this.payType = payType;
	}
}
