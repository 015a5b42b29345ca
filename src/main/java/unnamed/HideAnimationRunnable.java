/*
 * Fades the main activity's splash view from opaque to transparent over one second, setting the
 * view to GONE right after the animation starts.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client2316424.main;

public final class HideAnimationRunnable implements Runnable {
    private main activity;
    public HideAnimationRunnable(main activity)
    {
    	this.activity = activity;
    }
    public final void run() {
	    AlphaAnimation animation = new AlphaAnimation(1.0f,0);
	    animation.setDuration(1000);
	    main.getSplashView(activity).startAnimation(animation);
	    main.getSplashView(activity).setVisibility(View.GONE);
    }

}
