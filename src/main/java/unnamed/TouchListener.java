package unnamed;

import android.view.MotionEvent;

/**
 * Told of every touch on the screen that registered it (BaseActivity.touchListener).
 */
public interface TouchListener {
    void onTouchEvent(MotionEvent event);
}
