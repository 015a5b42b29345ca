/*
 * Click handler for the settings entry of the option list: it starts the local settings screen
 * from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.LocalSettingsActivity;

final class OpenSettingsClickListener implements View.OnClickListener
{
	private OptionListAdapter holder;
	
	OpenSettingsClickListener(OptionListAdapter holder)
	{
		this.holder = holder;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(this.holder.activity, LocalSettingsActivity.class);
		this.holder.activity.startActivity(intent);
	}
}
