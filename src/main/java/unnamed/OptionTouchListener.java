/*
 * Sets the touched row's background to a fixed colour on press and to transparent on release or
 * cancel; returning false leaves the event unconsumed, so click handling still runs.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lights an options row while it is pressed.
 */
final class OptionTouchListener implements View.OnTouchListener {
    /**
     * An ARGB value with full alpha, so the colour is opaque.
     */
    private static final int PRESSED = 0xFFCCE0FF;

    OptionTouchListener(OptionListAdapter adapter, int position) {
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(PRESSED);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundColor(Color.TRANSPARENT);
        }
        return false;
    }
}
