package cn.zhui.client2316424;

import android.app.Activity;

/**
 * The app's local settings, opened from the options list's settings row (written by the settings
 * issue; only the class the row opens is here).
 */
public class LocalSettingsActivity extends Activity {
}
