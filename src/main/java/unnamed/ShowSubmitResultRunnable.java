/*
 * Posted to the view's UI handler by SubmitRunnable when sending a posted evaluation fails. It
 * shows the status message of that SendResult through the evaluation view's showMessage.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopEvaluationView;

final class ShowSubmitResultRunnable implements Runnable
{

    ShowSubmitResultRunnable(final SubmitRunnable task, final SendResult result)
    {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run()
    {
        WeShopEvaluationView.showMessage(this.task.listener.view, WeShopEvaluationView.getActivity(this.task.listener.view), this.result.status.message);
    }

    private SubmitRunnable task;
    private SendResult result;
}
