/*
 * Posted to the view's UI handler by SubmitRunnable when the order-finish request reports failure.
 * It shows that LoadResult's message through the evaluation view's showMessage.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopEvaluationView;

final class ShowErrorRunnable implements Runnable
{

    ShowErrorRunnable(final SubmitRunnable task, final LoadResult result)
    {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run()
    {
        WeShopEvaluationView.showMessage(this.task.listener.view, WeShopEvaluationView.getActivity(this.task.listener.view), this.result.message);
    }

    private SubmitRunnable task;
    private LoadResult result;
}
