/*
 * Animates the panel's top margin off the UI thread. doInBackground publishes signed pixel steps,
 * and onProgressUpdate adds each step to the panel's topMargin on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.LinearLayout;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Slides the pull-down panel of a personal centre back by a distance (params[0]) in steps of
 * params[1] pixels, one step every 10 ms.
 */
final class PersonalCenterSlideTask extends AsyncTask<Integer, Integer, Void> {
    private final WeShopPersonalCenterView view;

    PersonalCenterSlideTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        int step = Math.abs(params[1]);
        for (int moved = 0; moved < params[0]; moved += step) {
            // The last step is cut short to the rest of the distance. For params 25 and -10 the
            // steps are -10, -10 and -5, which move the panel by -25 in total.
            publishProgress(Integer.signum(params[1]) * Math.min(step, params[0] - moved));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the slide early and leaves the panel where it stopped.
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) WeShopPersonalCenterView.getPanel(view).getLayoutParams();
        params.topMargin += values[0];
        // Setting the layout params again is what makes the panel re-lay out with the new margin.
        WeShopPersonalCenterView.getPanel(view).setLayoutParams(params);
    }
}
