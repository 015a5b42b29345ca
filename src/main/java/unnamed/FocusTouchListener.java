/*
 * Gives a view input focus when it is pressed or released and does not already have focus, then
 * returns false so the view still handles the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2316424.main;

public final class FocusTouchListener implements android.view.View.OnTouchListener {
	
	public FocusTouchListener(main activity) {
	
	}

	public final boolean onTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        return false;
	}

}
