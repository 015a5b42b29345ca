/*
 * Adds an overscroll pull to a ScrollView. While the view is at its top or bottom, drags move the
 * single child by half the finger distance instead of scrolling, and currentY holds that offset.
 * On release, a step pointing back to zero is stored and ScrollHandler is started; it reaches the
 * offset, the step and the flag through the static getters. A new touch clears autoScrolling.
 */
package cn.zhui.client2316424.component;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import unnamed.ScrollHandler;

/**
 * A scroll view whose content can be pulled past its top or bottom; on release the content
 * scrolls back by itself, a step every few milliseconds (ScrollHandler).
 */
public class MyScrollViewTo extends ScrollView {
    private final ScrollHandler handler = new ScrollHandler(this);
    private int currentY;
    private int step;
    private boolean autoScrolling;
    private float lastY;

    public MyScrollViewTo(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        if (content != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    autoScrolling = false;
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    // dy is positive when the finger moves up.
                    int dy = (int) (lastY - event.getY());
                    lastY = event.getY();
                    boolean atTop = getScrollY() == 0;
                    // Also true when the content is shorter than the view, so the top and bottom
                    // checks can both hold at once.
                    boolean atBottom = getScrollY() + getHeight() >= content.getHeight();
                    // A pull begins past an edge. Once currentY is nonzero on that side, moves
                    // keep being handled here even if the finger turns back.
                    if ((atTop && (dy < 0 || currentY < 0)) || (atBottom && (dy > 0 || currentY > 0))) {
                        // Half the finger travel, with integer division truncating toward zero.
                        // For example, dy -7 adds -3 and dy 1 adds 0.
                        currentY += dy / 2;
                        content.scrollTo(0, currentY);
                        // The event is consumed, so the ScrollView itself does not scroll during
                        // the pull.
                        return true;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (currentY != 0) {
                        // The step is a tenth of the offset, at least 1, pointing back toward
                        // zero. For example, currentY 55 gives -5, -25 gives 2, and 6 gives -1
                        // because of the minimum.
                        step = currentY > 0 ? -Math.max(1, currentY / 10) : Math.max(1, -currentY / 10);
                        autoScrolling = true;
                        handler.sendEmptyMessage(0);
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public static int getCurrentY(MyScrollViewTo view) {
        return view.currentY;
    }

    public static void setCurrentY(MyScrollViewTo view, int y) {
        view.currentY = y;
    }

    public static void offsetCurrentY(MyScrollViewTo view, int offset) {
        view.currentY += offset;
    }

    public static int getStep(MyScrollViewTo view) {
        return view.step;
    }

    public static boolean isAutoScrolling(MyScrollViewTo view) {
        return view.autoScrolling;
    }

    /** The content that moves. */
    public static View getScrollView(MyScrollViewTo view) {
        return view.getChildAt(0);
    }
}
