package unnamed;

import android.os.Bundle;

/**
 * Stores a view's state in the bundle of the screen it registered with
 * (BaseActivity.addSaveStateCallback).
 */
public interface SaveStateCallback {
    void onSaveState(Bundle outState);
}
