/*
 * Opens the system location settings screen, started from the activity of the adapter the listener
 * was built with. The clicked view is ignored.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The GPS row: opens the system's location settings.
 */
final class GpsClickListener implements View.OnClickListener {
    private OptionListAdapter adapter;

    GpsClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        adapter.activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
