package cn.zhui.client2316424;

import android.app.Activity;

/**
 * The "More" options list, opened from the menu grid's last cell.
 */
public class OptionListActivity extends Activity {
}
