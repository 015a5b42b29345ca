/*
 * Inflates the account-management layout and stores its list on the activity's accountList field.
 * It fills the list with four string-resource items, adds a listener that opens the matching
 * screen, and sets the title.
 */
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
		inflate(context, R.layout.manage_account, this);
		activity.accountList = (ListView) this.findViewById(R.id.account_list);
		activity.accountList.setDividerHeight(1);
		// This order must match the switch positions in ManageAccountItemClickListener, or taps
		// will open the wrong screen.
		String[] items = new String[]
		{ this.activity.getString(R.string.change_username), this.activity.getString(R.string.change_password), this.activity.getString(R.string.switch_account), this.activity.getString(R.string.account_info) };
		activity.accountList.setAdapter(new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1, items));
		activity.accountList.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
		activity.setTitleText(this.getResources().getString(R.string.manage_account), null);
	}
}
