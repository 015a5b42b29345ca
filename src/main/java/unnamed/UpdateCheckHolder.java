package unnamed;

import android.view.View;

/**
 * The options list's update button: asks the server for a newer version in the background.
 */
public final class UpdateCheckHolder implements View.OnClickListener {
    final OptionListAdapter parent;

    public UpdateCheckHolder(OptionListAdapter parent) {
        this.parent = parent;
    }

    public final void onClick(View v) {
        new Thread(new UpdateCheckRunnable(this)).start();
    }
}
