/*
 * Root view of the option list screen. It inflates option_list into itself, stores the ListView on
 * the activity with one-pixel dividers, and only after that calls initList.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2316424.OptionListActivity;
import cn.zhui.client2316424.R;

public final class OptionListLayout extends RelativeLayout {
	public OptionListLayout(OptionListActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.option_list, this);
		activity.listView = ((ListView) findViewById(R.id.opetion_list));
		activity.listView.setDividerHeight(1);
		OptionListActivity.initList(activity);
	}
}
