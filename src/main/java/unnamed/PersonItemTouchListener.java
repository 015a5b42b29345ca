/*
 * Touch handler that changes the pressed row's background colour. It never consumes the event, so
 * the row's own click handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2316424.R;

/**
 * A person row darkens while it is pressed.
 */
final class PersonItemTouchListener implements View.OnTouchListener {
    PersonItemTouchListener(PersonDetailAdapter adapter) {
    }

    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN paints the pressed colour. UP and CANCEL restore the gray background, so
            // a press dragged off the row is also cleared. Other actions leave the colour
            // unchanged.
            view.setBackgroundColor(view.getResources().getColor(R.color.person_detail_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setBackgroundColor(view.getResources().getColor(R.color.layout_bg_gray));
        }
        return false;
    }
}
