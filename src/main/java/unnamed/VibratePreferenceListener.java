package unnamed;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client2316424.LocalSettingsActivity;

public final class VibratePreferenceListener
	implements Preference.OnPreferenceChangeListener
{

	public VibratePreferenceListener(LocalSettingsActivity localsettingsactivity, CheckBoxPreference checkboxpreference)
	{
		activity = localsettingsactivity;
		preference = checkboxpreference;
	}

	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		SharedPreferences sharedpreferences = activity.getSharedPreferences("cn.zhui.client2316424_preferences", 0);
		boolean flag = ((Boolean)newValue).booleanValue();
		if(flag)
			this.preference.setSummary(activity.getString(R.string.summary_on));
		else
			this.preference.setSummary(activity.getString(R.string.summary_off));
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putBoolean("vibrate", ((Boolean)newValue).booleanValue());
		return true;
	}
}
