/*
 * Starts a one-second fade from fully opaque to transparent on the activity's splash image and
 * marks the image gone in the same step.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client2316424.HtmlModeActivity;

public final class FadeOutRunnable implements Runnable
{
    private HtmlModeActivity activity;

    public FadeOutRunnable(HtmlModeActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(1000L);
        HtmlModeActivity.getSplashImage(this.activity).startAnimation(animation);
        // Visibility is set right after the animation starts, not from an animation-end callback.
        HtmlModeActivity.getSplashImage(this.activity).setVisibility(View.GONE);
    }
}
