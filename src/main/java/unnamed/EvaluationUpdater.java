/*
 * When asked to load data, redraws the evaluation view from the page data it already holds. It
 * reads that data through the view's getter and passes it back to showPageData.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopEvaluationView;

public final class EvaluationUpdater implements ActionCallback
{

    public EvaluationUpdater(final WeShopEvaluationView view)
    {
        this.view = view;
    }

    @Override
    public final void loadData()
    {
        WeShopEvaluationView.showPageData(this.view, WeShopEvaluationView.getPageData(this.view));
    }

    private WeShopEvaluationView view;
}
