package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Remembers which row's message field the user touched, so it keeps the focus when the list is
 * bound again.
 */
final class CartCommentTouchListener implements View.OnTouchListener {
    private CartListAdapter adapter;
    private int position;

    CartCommentTouchListener(CartListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        adapter.focusedPosition = position;
        return false;
    }
}
