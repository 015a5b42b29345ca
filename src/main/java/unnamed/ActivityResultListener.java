package unnamed;

import android.content.Intent;

/**
 * Told of the results that reach the screen it registered with (BaseActivity.addActivityResultListener).
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
