/*
 * Switches the detail page to tab 2 when the attached view is clicked, by calling the page's
 * setTab directly.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class TabTwoClickListener implements View.OnClickListener
{

    public TabTwoClickListener(final WeShopDetailPageView pageView)
    {
        this.pageView = pageView;
    }

    @Override
    public final void onClick(final View v)
    {
        this.pageView.setTab(2);
    }

    private WeShopDetailPageView pageView;
}
