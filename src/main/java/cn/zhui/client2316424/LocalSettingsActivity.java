/*
 * Builds the app's settings screen in code, not from XML: two check boxes, two hour lists and one
 * interval list, added in that order to one preference screen. Each preference is keyed into the
 * package's "_preferences" file and starts with a summary read from the value stored there,
 * falling back to the same default the preference itself declares. Each change goes to a listener
 * that is given this activity and the preference it watches.
 */
package cn.zhui.client2316424;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import unnamed.BackgroundNotificationListener;
import unnamed.EndTimePreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.UpdateIntervalListener;
import unnamed.VibratePreferenceListener;

/**
 * The app's own settings: background notifications, vibration, quiet hours and how often the
 * background check runs.
 */
public class LocalSettingsActivity extends PreferenceActivity {
    /** Check intervals in minutes, and their labels. */
    public String[] intervalValues;
    /**
     * Matched to intervalValues index by index; the interval summary looks up a label by the
     * position of its value, so both resource arrays need the same length and order.
     */
    public String[] intervalLabels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intervalValues = getResources().getStringArray(R.array.interval_values);
        intervalLabels = getResources().getStringArray(R.array.interval_labels);
        // The hours "0" to "23" serve as both the labels and the stored values, so an hour is
        // stored as its decimal string.
        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) {
            hours[i] = String.valueOf(i);
        }
        // The file the preference framework writes by default, read here so that each summary
        // shows what is already stored.
        SharedPreferences values = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);

        CheckBoxPreference notification = new CheckBoxPreference(this);
        notification.setKey("bgnotification");
        notification.setTitle(R.string.bgnotification_title);
        notification.setDefaultValue(true);
        screen.addPreference(notification);
        // Reads with the same default (true) as setDefaultValue, so a key never stored shows the
        // "on" summary.
        notification.setSummary(values.getBoolean("bgnotification", true) ? R.string.summary_on : R.string.summary_off);
        notification.setOnPreferenceChangeListener(new BackgroundNotificationListener(this, notification));

        CheckBoxPreference vibrate = new CheckBoxPreference(this);
        vibrate.setKey("vibrate");
        vibrate.setTitle(R.string.vibrate_title);
        vibrate.setDefaultValue(true);
        screen.addPreference(vibrate);
        vibrate.setSummary(values.getBoolean("vibrate", true) ? R.string.summary_on : R.string.summary_off);
        vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));

        // Quiet hours default to 22 and 7, a span that crosses midnight; the end hour can be below
        // the start hour.
        ListPreference start = hourPreference("starttime", R.string.starttime_title, "22", hours, values);
        screen.addPreference(start);
        start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
        ListPreference end = hourPreference("endtime", R.string.endtime_title, "7", hours, values);
        screen.addPreference(end);
        end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));

        ListPreference interval = new ListPreference(this);
        interval.setKey("interval");
        interval.setTitle(R.string.interval_title);
        interval.setEntries(intervalLabels);
        interval.setEntryValues(intervalValues);
        // The first interval value is the default, both here and in the summary lookup below.
        interval.setDefaultValue(intervalValues[0]);
        screen.addPreference(interval);
        // findIndexOfValue gives -1 for a stored value not in intervalValues, and indexing
        // intervalLabels with -1 throws, so the stored interval has to be one of the listed
        // values.
        interval.setSummary(intervalLabels[interval.findIndexOfValue(values.getString("interval", intervalValues[0]))]);
        interval.setOnPreferenceChangeListener(new UpdateIntervalListener(this, interval));
        // Installed only after every preference has been added.
        setPreferenceScreen(screen);
    }

    /**
     * One 24-hour list: for example, key "starttime" with nothing stored gives the summary "22"
     * plus the hour suffix.
     */
    private ListPreference hourPreference(String key, int title, String hour, String[] hours, SharedPreferences values) {
        ListPreference preference = new ListPreference(this);
        preference.setKey(key);
        preference.setTitle(title);
        preference.setEntries(hours);
        preference.setEntryValues(hours);
        preference.setDefaultValue(hour);
        preference.setSummary(values.getString(key, hour) + getString(R.string.hour_suffix));
        return preference;
    }
}
