/*
 * One menu entry: a label plus a type that serves as its item id and picks its click action.
 */
package unnamed;

import cn.zhui.client2316424.OptionListActivity;

public final class OptionItem {
	String text = "";
	int type = 0;

	public OptionItem(OptionListActivity optionListActivity, String text,
			int type) {
		this.text = text;
		this.type = type;
	}
}
