package unnamed;

import cn.zhui.client2316424.OptionListActivity;

public final class OptionItem {
	String text = "";
	int type = 0;

	public OptionItem(OptionListActivity optionListActivity, String text2,
			int type2) {
		text = text2;
		type = type2;
	}
}
