package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2316424.ManageAccountActivity;

public final class ManageAccountListView extends RelativeLayout
{

	final ManageAccountActivity activity;

	public ManageAccountListView(ManageAccountActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
		inflate(context, 2130903147, this);
		activity.accountList = (ListView) this.findViewById(2131362149);
		activity.accountList.setDividerHeight(1);
		String[] items = new String[]
		{ this.activity.getString(2131165349), this.activity.getString(2131165350), this.activity.getString(2131165351), this.activity.getString(2131165352) };
		activity.accountList.setAdapter(new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1, items));
		activity.accountList.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
		activity.setTitleText(this.getResources().getString(2131165283), null);
	}
}
