/*
 * Starts an evaluation submit. It hides the keyboard and shows a hint toast if the view is not
 * ready. Otherwise it joins the first picture id of each picture group into a list and passes it
 * to a SubmitRunnable on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopEvaluationView;

public final class SubmitClickListener implements View.OnClickListener
{

    public SubmitClickListener(final WeShopEvaluationView view, final ActionItem actionItem)
    {
        this.view = view;
        this.actionItem = actionItem;
    }

    @Override
    public final void onClick(final View v)
    {
        WeShopEvaluationView.getInputMethodManager(this.view).hideSoftInputFromWindow(WeShopEvaluationView.getInputEdit(this.view).getWindowToken(), 0);
        if (!WeShopEvaluationView.isReadyToSubmit(this.view))
        {
            Toast.makeText(WeShopEvaluationView.getActivity(this.view), R.string.evaluate_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        String picIds = "";
        for (int i = 0; i < WeShopEvaluationView.getPicGroups(this.view).size(); i++)
        {
            // Each group adds its first id plus a comma, so ids 12 and 34 give "12,34,", and no
            // groups give an empty string. Each group must hold at least one pic.
            picIds += ((PicItem)((PicGroup)WeShopEvaluationView.getPicGroups(this.view).get(i)).pics.get(0)).id + ",";
        }
        new Thread(new SubmitRunnable(this, picIds)).start();
    }

    /**
     * Package-visible so SubmitRunnable and the runnables it posts can reach the view and the
     * action.
     */
    final WeShopEvaluationView view;
    final ActionItem actionItem;
}
