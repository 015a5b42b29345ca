/*
 * Sets the vibration checkbox summary to the on or off string for the new value and puts that
 * value into an editor under the vibrate key. It returns true so the checkbox keeps its new state.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client2316424.LocalSettingsActivity;

public final class VibratePreferenceListener
	implements Preference.OnPreferenceChangeListener
{

	public VibratePreferenceListener(LocalSettingsActivity activity, CheckBoxPreference preference)
	{
		this.activity = activity;
		this.preference = preference;
	}

	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		// Uses the same named preferences file as the other settings listeners.
		SharedPreferences preferences = activity.getSharedPreferences("cn.zhui.client2316424_preferences", Context.MODE_PRIVATE);
		boolean enabled = (Boolean) newValue;
		if(enabled)
			this.preference.setSummary(activity.getString(R.string.summary_on));
		else
			this.preference.setSummary(activity.getString(R.string.summary_off));
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("vibrate", (Boolean) newValue);
		return true;
	}
}
