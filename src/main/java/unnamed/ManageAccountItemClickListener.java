/*
 * Opens the account screen that matches the tapped row, and starts every one of them with the
 * isExtends extra set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2316424.ChangePasswordActivity;
import cn.zhui.client2316424.ChangeUsernameActivity;
import cn.zhui.client2316424.LoginActivity;
import cn.zhui.client2316424.ManageAccountActivity;
import cn.zhui.client2316424.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener
{

	private ManageAccountListView owner;

	ManageAccountItemClickListener(ManageAccountListView owner, ManageAccountActivity activity)
	{
		this.owner = owner;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Intent intent = new Intent();
		// Positions follow the item order built in ManageAccountListView: 0 is change username, 1
		// is change password, 2 is switch account through the login screen, and 3 is account info.
		switch (position)
		{
			case 0:
			{
				intent.setClass(this.owner.activity, ChangeUsernameActivity.class);
				break;
			}
			case 1:
			{
				intent.setClass(this.owner.activity, ChangePasswordActivity.class);
				break;
			}
			case 2:
			{
				intent.setClass(this.owner.activity, LoginActivity.class);
				break;
			}
			case 3:
			{
				intent.setClass(this.owner.activity, UserInfoActivity.class);
				break;
			}
			default:
				break;
		}
		// The same extra is added whichever row was tapped.
		intent.putExtra("isExtends", true);
		this.owner.activity.startActivity(intent);
	}
}
