/*
 * Reacts to the background-notification checkbox by starting or stopping a background service,
 * updating the checkbox summary to the on or off text and saving the choice as a boolean. The
 * push-engine string resource picks the service: one value selects the polling service and another
 * selects the socket service. For any other value, no service is started or stopped, but the flag
 * is still saved and the summary still changes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client2316424.CheckNewService;
import cn.zhui.client2316424.LocalSettingsActivity;
import cn.zhui.push.TuisongService;

public final class BackgroundNotificationListener implements Preference.OnPreferenceChangeListener
{

	public BackgroundNotificationListener(LocalSettingsActivity activity, CheckBoxPreference preference)
	{
		this.activity = activity;
		this.preference = preference;
	}

	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		// Writes to the same named preferences file that the start-time, end-time and vibrate
		// listeners use, so all of these settings sit side by side.
		SharedPreferences preferences = activity.getSharedPreferences("cn.zhui.client2316424_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		boolean enabled = (Boolean) newValue;
		// the push mode resource decides which background service is used
		if(enabled)
		{
			if(activity.getString(R.string.push_notification_engine).equals("http"))
			{
				activity.startService(new Intent(activity, CheckNewService.class));
			}
			if(activity.getString(R.string.push_notification_engine).equals("socket"))
			{
				activity.startService(new Intent(activity, TuisongService.class));
			}
			this.preference.setSummary(activity.getString(R.string.summary_on));
			editor.putBoolean("bgnotification", true);
			editor.commit();
		} else
		{
			if(activity.getString(R.string.push_notification_engine).equals("http"))
			{
				activity.stopService(new Intent(activity, CheckNewService.class));
			}
			if(activity.getString(R.string.push_notification_engine).equals("socket"))
			{
				activity.stopService(new Intent(activity, TuisongService.class));
			}
			this.preference.setSummary(activity.getString(R.string.summary_off));
			editor.putBoolean("bgnotification", false);
			editor.commit();
		}
		// Returning true lets the checkbox keep the new value.
		return true;
	}
}
