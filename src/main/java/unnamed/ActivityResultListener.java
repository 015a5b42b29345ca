package unnamed;

import android.content.Intent;

/**
 * Told of the results that come back to the screen it was registered with.
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
