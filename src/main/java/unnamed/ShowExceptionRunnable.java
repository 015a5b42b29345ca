/*
 * Posted to the view's UI handler by SubmitRunnable when submitting throws. It shows the
 * exception's message, which can be null, through the evaluation view's showMessage.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopEvaluationView;

final class ShowExceptionRunnable implements Runnable
{

    ShowExceptionRunnable(final SubmitRunnable task, final Exception e)
    {
        this.task = task;
        this.error = e;
    }

    @Override
    public final void run()
    {
        WeShopEvaluationView.showMessage(this.task.listener.view, WeShopEvaluationView.getActivity(this.task.listener.view), this.error.getMessage());
    }

    private SubmitRunnable task;
    private Exception error;
}
