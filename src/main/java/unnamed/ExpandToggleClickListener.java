/*
 * Toggles the detail page's expandable panel open or closed with a HeightAnimateTask, and turns
 * the arrow icon to match on API 11 and later. Taps during an animation are ignored. The task sets
 * the page's animating flag before it runs and clears it, together with flipping the collapsed
 * flag, when it finishes.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class ExpandToggleClickListener implements View.OnClickListener
{

    public ExpandToggleClickListener(final WeShopDetailPageView pageView)
    {
        this.pageView = pageView;
    }

    @Override
    public final void onClick(final View v)
    {
        if (!WeShopDetailPageView.isAnimating(this.pageView))
        {
            if (WeShopDetailPageView.isCollapsed(this.pageView))
            {
                // The panel is made visible before it grows. HeightAnimateTask hides it again
                // after a collapse finishes.
                WeShopDetailPageView.getExpandPanel(this.pageView).setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    WeShopDetailPageView.getArrowView(this.pageView).setRotation(180.0F);
                }
                // Expands in steps of 15 over the panel's current height. A positive step also
                // makes the task end with a small bounce.
                new HeightAnimateTask(this.pageView).execute(Math.abs(WeShopDetailPageView.getExpandPanel(this.pageView).getHeight()), 15);
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                WeShopDetailPageView.getArrowView(this.pageView).setRotation(360.0F);
            }
            // Collapses with a step of -22, which the task applies as shrinking steps with no
            // bounce.
            new HeightAnimateTask(this.pageView).execute(Math.abs(WeShopDetailPageView.getExpandPanel(this.pageView).getHeight()), -22);
        }
    }

    private WeShopDetailPageView pageView;
}
