/*
 * Dismisses the splash on any touch: it cancels the pending hide-splash runnable on the shared
 * handler so it cannot fire later, hides the view and consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2316424.main;

public final class HideOnTouchListener implements View.OnTouchListener {
	private main activity;
	public HideOnTouchListener(main activity)
	{
		this.activity = activity;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
        main.getHandler().removeCallbacks(main.getHideSplashRunnable(activity));
        main.getSplashView(activity).setVisibility(View.GONE);
        return true;
	}

}
