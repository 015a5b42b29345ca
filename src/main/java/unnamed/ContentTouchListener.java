/*
 * Touch handler for a floating button and its menu. ACTION_DOWN records the finger's raw Y and
 * arms dragging. ACTION_MOVE shifts both views by the vertical distance moved, and ACTION_UP acts
 * only when no move was applied.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2316424.view.ContentShowView;

public final class ContentTouchListener implements View.OnTouchListener {
    private ContentShowView view;

    public ContentTouchListener(ContentShowView view) {
            this.view = view;
    }

    // Dragging moves the button and the menu vertically; a tap without dragging goes back.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	// webviewtool_y holds the last raw Y, so each applied move uses only the distance
            	// since that point.
            	this.view.webviewtool_y = (int) event.getRawY();
            	this.view.canscroll = true;
            	this.view.change = false;
            	break;
            case MotionEvent.ACTION_UP:
            	if (!this.view.change) {
                    if (this.view.historyback.size() > 1) {
                        this.view.back();
                    } else {
                        this.view.context.finish();
                    }
            	}
            	this.view.canscroll = false;
            	break;
            case MotionEvent.ACTION_MOVE:
            	int deltaY = (int) event.getRawY() - this.view.webviewtool_y;
            	int left = v.getLeft();
            	int menuLeft = this.view.menu.getLeft();
            	int top = deltaY + v.getTop();
            	int right = v.getRight();
            	int menuRight = this.view.menu.getRight();
            	int bottom = deltaY + v.getBottom();
            	// A move of 5 px or less is skipped and does not mark a drag, so a shaky tap still
            	// counts as a tap. Because webviewtool_y is not updated here, small moves add up:
            	// from 100, a 4 px step is skipped, and a further 3 px gives 7 and moves the
            	// views.
            	if ((!this.view.canscroll) || ((Math.abs(top - v.getTop()) <= 5) && (Math.abs(bottom - v.getBottom()) <= 5)))
            		break;
            	// The button is clamped to the screen with its height kept: a top above 0 is
            	// pinned to 0, and a bottom past screenHeight is pinned there.
            	if (top < 0) {
                    bottom = 0 + v.getHeight();
                    top = 0;
            	}
            	if (bottom > this.view.screenHeight) {
                    bottom = this.view.screenHeight;
                    top = bottom - v.getHeight();
            	}
            	v.layout(left, top, right, bottom);
            	this.view.menu.layout(menuLeft, top, menuRight, bottom);
            	this.view.webviewtool_y = (int) event.getRawY();
            	this.view.change = true;
            }
            // Returning false does not consume the event.
            return false;
    }
}
