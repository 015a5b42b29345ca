/*
 * Reacts to a change of the update-interval preference: shows the matching label as the summary,
 * saves the raw value under the key interval in the app's preference file, and restarts the check
 * service when the push engine resource is set to http.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client2316424.CheckNewService;
import cn.zhui.client2316424.LocalSettingsActivity;
import cn.zhui.client2316424.R;

public final class UpdateIntervalListener implements Preference.OnPreferenceChangeListener
{
	private LocalSettingsActivity activity;
	private ListPreference preference;
	public UpdateIntervalListener(LocalSettingsActivity activity, ListPreference preference)
	{
		this.activity = activity;
		this.preference = preference;
	}
	@Override
	public final boolean onPreferenceChange(Preference check, Object newValue)
	{
		int i = 0;
		// Only the first three interval values are searched; the index found picks the label at
		// the same position.
		for (i = 0; i < 3; i++)
			if (this.activity.intervalValues[i].equals(newValue))
				break;
		preference.setSummary(this.activity.intervalLabels[i]);
		SharedPreferences settings = this.activity.getSharedPreferences("cn.zhui.client2316424_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("interval", (String)newValue);
		editor.commit();
		
		//HTTP方式下重启服务，使新的间隔生效
		if (this.activity.getString(R.string.push_notification_engine).equals("http"))
		{
			// Stopping before starting makes the service begin again so it picks up the new
			// interval.
			activity.stopService(new Intent(activity, CheckNewService.class));
			activity.startService(new Intent(activity, CheckNewService.class));
		}
		
		// Returning true also lets the preference keep the new value.
		return true ;
	}
}
