/*
 * Switches the detail page to tab 1 when the attached view is clicked, by calling the page's
 * setTab directly.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class TabOneClickListener implements View.OnClickListener
{

    public TabOneClickListener(final WeShopDetailPageView pageView)
    {
        this.pageView = pageView;
    }

    @Override
    public final void onClick(final View v)
    {
        this.pageView.setTab(1);
    }

    private WeShopDetailPageView pageView;
}
