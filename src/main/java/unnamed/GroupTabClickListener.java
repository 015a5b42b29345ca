/*
 * Tab click handler that asks the activity to select the tab at the index fixed at construction,
 * passing true. The clicked view is ignored.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.BaseActivity;

public final class GroupTabClickListener implements View.OnClickListener
{
	private BaseActivity activity;
	private int index;
	
	public GroupTabClickListener(BaseActivity activity, int index)
	{
		this.activity = activity;
		this.index = index;
	}

	public final void onClick(View view)
	{
		this.activity.selectItem(this.index, true);
	}
}
