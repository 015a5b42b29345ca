package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The image viewer's controls: they hide three seconds after the last touch and come back on a
 * tap.
 */
public class ImageViewerControls {
    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = new Runnable() {
        public void run() {
            view.setVisibility(View.GONE);
        }
    };

    public ImageViewerControls(View view) {
        this.view = view;
    }

    /** Shows the controls when hidden, hides them when shown. */
    public void toggle() {
        if (view.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hide);
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            resetTimer();
        }
    }

    /** Starts the three seconds anew. */
    public void resetTimer() {
        handler.removeCallbacks(hide);
        handler.postDelayed(hide, 3000);
    }
}
