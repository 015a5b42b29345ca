/*
 * Starts the detail page's background loads when called through ActionCallback.loadData. A
 * DetailInfoLoader is built with the page's detail container and the item's detailId, and a
 * DetailExtraLoader is built with the page's activity. Each loader is stored on the page first and
 * then read back through the page's getter to run.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.view.WeShopDetailPageView;

/*
 * 详情页面加载
 */
public final class DetailPageLoader implements ActionCallback
{

    public DetailPageLoader(final WeShopDetailPageView pageView, final ItemDetail itemDetail)
    {
        this.pageView = pageView;
        this.detailInfo = itemDetail;
    }

    @Override
    public final void loadData()
    {
        // The detail body loads only when the page has a detail container and the item's options
        // enable it. Otherwise this step is skipped with no error.
        if (WeShopDetailPageView.getDetailContainer(this.pageView) != null && this.detailInfo.options.showDetail)
        {
            WeShopDetailPageView.setDetailInfoLoader(this.pageView, new DetailInfoLoader(WeShopDetailPageView.getActivity(this.pageView), WeShopDetailPageView.getDetailContainer(this.pageView), null, this.detailInfo.detailId));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                // From API 11 each loader runs on the app's shared AsyncTask pool, not on the
                // serial AsyncTask queue.
                WeShopDetailPageView.getDetailInfoLoader(this.pageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else
            {
                // Below API 11 executeOnExecutor does not exist, so the task starts with plain
                // execute().
                WeShopDetailPageView.getDetailInfoLoader(this.pageView).execute();
            }
        }
        // The extra load does not depend on the first branch. It is skipped only when the
        // application-wide skipExtraInfo flag is set.
        if (!MyApplication.skipExtraInfo)
        {
            WeShopDetailPageView.setDetailExtraLoader(this.pageView, new DetailExtraLoader(WeShopDetailPageView.getActivity(this.pageView)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                WeShopDetailPageView.getDetailExtraLoader(this.pageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // Returns so that execute() below does not start the same task a second time,
                // which AsyncTask rejects.
                return;
            }
            WeShopDetailPageView.getDetailExtraLoader(this.pageView).execute();
        }
    }

    private WeShopDetailPageView pageView;
    private ItemDetail detailInfo;
}
