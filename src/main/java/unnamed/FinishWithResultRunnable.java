/*
 * Posted to the view's UI handler after a posted evaluation is sent successfully. It shows the
 * success toast, sets result code 222 and closes the activity; it differs from
 * FinishSubmitRunnable only in that code.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopEvaluationView;

final class FinishWithResultRunnable implements Runnable
{

    FinishWithResultRunnable(final SubmitRunnable task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        Toast.makeText(WeShopEvaluationView.getActivity(this.task.listener.view), R.string.submit_success, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(this.task.listener.view).setResult(222);
        WeShopEvaluationView.getActivity(this.task.listener.view).finish();
    }

    private SubmitRunnable task;
}
