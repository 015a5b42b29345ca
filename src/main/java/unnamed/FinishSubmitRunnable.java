/*
 * Posted to the view's UI handler after the order-finish request succeeds. It shows the success
 * toast, sets result code 60235 on the evaluation activity and closes that activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopEvaluationView;

final class FinishSubmitRunnable implements Runnable
{

    FinishSubmitRunnable(final SubmitRunnable task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        Toast.makeText(WeShopEvaluationView.getActivity(this.task.listener.view), R.string.submit_success, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(this.task.listener.view).setResult(60235);
        WeShopEvaluationView.getActivity(this.task.listener.view).finish();
    }

    private SubmitRunnable task;
}
