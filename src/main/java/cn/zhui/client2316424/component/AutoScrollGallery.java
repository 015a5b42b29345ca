package cn.zhui.client2316424.component;

import android.content.Context;
import android.widget.Gallery;

/**
 * The item page's picture strip, which also steps by itself. The steps may be asked from any
 * thread; they run on the UI thread, and only while the strip is on screen.
 */
public class AutoScrollGallery extends Gallery {

    public AutoScrollGallery(Context context) {
        super(context);
    }

    public void scrollToPrevious() {
        step(-1);
    }

    public void scrollToNext() {
        step(1);
    }

    private void step(final int delta) {
        post(new Runnable() {
            public void run() {
                int position = getSelectedItemPosition() + delta;
                if (getWindowToken() != null && getAdapter() != null && position >= 0 && position < getAdapter().getCount()) {
                    setSelection(position, true);
                }
            }
        });
    }
}
