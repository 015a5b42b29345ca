/*
 * Saves the chosen end hour from a list preference as a string under the endtime key, and shows
 * that hour with the hour suffix as the preference summary.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client2316424.LocalSettingsActivity;

public final class EndTimePreferenceListener implements Preference.OnPreferenceChangeListener
{
	private LocalSettingsActivity activity;
	private ListPreference preference;

	public EndTimePreferenceListener(LocalSettingsActivity activity, ListPreference preference)
	{
		this.activity = activity;
		this.preference = preference;
	}

	public final boolean onPreferenceChange(Preference changed, Object newValue)
	{
		String value = (String) newValue;
		// For a chosen value of 22, the summary becomes 22 followed by the hour-suffix string.
		preference.setSummary(value + activity.getString(R.string.hour_suffix));
		SharedPreferences.Editor editor = activity.getSharedPreferences("cn.zhui.client2316424_preferences", Context.MODE_PRIVATE).edit();
		editor.putString("endtime", value);
		editor.commit();
		// Returning true lets the list preference keep the new value.
		return true;
	}
}
