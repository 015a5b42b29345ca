/*
 * Animates the detail page's expandable panel by splitting a total height into fixed steps on a
 * background thread. Each step is applied on the UI thread through publishProgress and
 * changePanelHeight. onPreExecute sets the page's animating flag. onPostExecute hides the panel if
 * it was expanded, flips the collapsed flag and clears the animating flag. A positive step expands
 * the panel and ends with a short bounce over a tenth of the height.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;
import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

/**
 * 展开收缩动画任务
 */
public final class HeightAnimateTask extends AsyncTask<Integer, Integer, Void>
{

    /**
     * 构造函数
     * @param pageView 详情页面
     */
    HeightAnimateTask(final WeShopDetailPageView pageView)
    {
        this.pageView = pageView;
    }

    @Override
    protected final Void doInBackground(final Integer... params)
    {
        // Raises the priority of the animation's own thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        return this.animate(params);
    }

    @Override
    protected final void onPostExecute(final Void result)
    {
        if (!WeShopDetailPageView.isCollapsed(this.pageView))
        {
            WeShopDetailPageView.getExpandPanel(this.pageView).setVisibility(View.INVISIBLE);
        }
        WeShopDetailPageView.setCollapsed(this.pageView, !WeShopDetailPageView.isCollapsed(this.pageView));
        WeShopDetailPageView.setAnimating(this.pageView, false);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(final Integer... values)
    {
        // values hold the total height, the signed step and the 1-based step index. x is what
        // would remain after this step; for example, total 100, step 15 and index 3 give 55.
        int x = values[0] - Math.abs(values[1]) * values[2];
        // A negative step shrinks the panel: a full step while height remains, otherwise only the
        // leftover, kept negative.
        if (values[1] < 0)
        {
            if (x > 0)
            {
                x = values[1];
            }
            else
            {
                // The last, partial shrink step. With total 100, step -22 and index 5, x = -10, so
                // this step is -(22 - 10) = -12 and the five steps sum to -100.
                x = -(Math.abs(values[1]) - Math.abs(x));
            }
        }
        else
        {
            if (x > 0)
            {
                x = values[1];
            }
            else
            {
                // The last, partial grow step. With total 100, step 15 and index 7, x = -5, so
                // this step is 15 - 5 = 10 and the seven steps sum to 100.
                x = Math.abs(values[1]) - Math.abs(x);
            }
        }
        // Each call passes a change in height for one step, and the calls of one run sum to the
        // signed total.
        WeShopDetailPageView.changePanelHeight(this.pageView, x);
    }

    @Override
    protected final void onPreExecute()
    {
        WeShopDetailPageView.setAnimating(this.pageView, true);
        super.onPreExecute();
    }

    private Void animate(final Integer... params)
    {
        // Pauses between steps, in milliseconds: 2 for the main run, then 20 for the bounce's
        // shrink and 10 for its re-grow.
        final int SLEEP_MILLIS_EXPAND = 2;
        final int SLEEP_MILLIS_COLLAPSE_BACK_1 = 20;
        final int SLEEP_MILLIS_COLLAPSE_BACK_2 = 10;

        // params: 总高度, 每步高度
        if (params.length == 2)
        {
            int n = params[0];
            int step = params[1];
            // The step count rounds up: height 100 with step 15 gives 6, plus one for the
            // remainder of 10, so 7.
            int x = n / Math.abs(step);
            if (n % Math.abs(step) != 0)
            {
                x++;
            }
            // Publishes the total, the step and the index each time, so onProgressUpdate can work
            // out the size of that step.
            for (int i = 0; i < x; i++)
            {
                publishProgress(params[0], params[1], i + 1);
                try
                {
                    Thread.sleep(SLEEP_MILLIS_EXPAND);
                }
                catch (final InterruptedException e)
                {
                    // An interrupt only cuts this pause short; the loop carries on.
                    e.printStackTrace();
                }
            }
            // Only an expand, which has a positive step, gets the bounce.
            if (params[1] > 0)
            {
                // The bounce covers 10% of the height at a quarter of the step. With height 100
                // and step 15, n = 10 and the step is 3, so four steps (3, 3, 3, 1) shrink and
                // four grow back.
                n = params[0] * 10 / 100;
                step = params[1] / 4;
                x = n / Math.abs(step);
                if (n % Math.abs(step) != 0)
                {
                    x++;
                }
                for (int i = 0; i < x; i++)
                {
                    publishProgress(n, -params[1] / 4, i + 1);
                    try
                    {
                        Thread.sleep(SLEEP_MILLIS_COLLAPSE_BACK_1);
                    }
                    catch (final InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
                for (int i = 0; i < x; i++)
                {
                    publishProgress(n, params[1] / 4, i + 1);
                    try
                    {
                        Thread.sleep(SLEEP_MILLIS_COLLAPSE_BACK_2);
                    }
                    catch (final InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Also reached directly when params does not hold exactly two values. onPostExecute still
        // flips the collapsed flag.
        return null;
    }

    private WeShopDetailPageView pageView;
}
