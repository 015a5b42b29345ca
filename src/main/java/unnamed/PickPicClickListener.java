/*
 * Opens the picture picker from the evaluation screen when at least one cover entry exists. It
 * passes the first cover, a new action of type 200007 and the current selection, and waits for the
 * result under request code 60234, which PicSelectResultHandler checks. With no cover entries it
 * posts a ShowHintRunnable to the view's UI handler instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopEvaluationView;

import java.io.Serializable;

public final class PickPicClickListener implements View.OnClickListener
{

    public PickPicClickListener(final WeShopEvaluationView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(final View v)
    {
        if (WeShopEvaluationView.getCoverList(this.view).size() > 0)
        {
            final Intent intent = new Intent(WeShopEvaluationView.getActivity(this.view), BaseActivity.class);
            final ActionItem actionItem = new ActionItem();
            actionItem.actionType = 200007;
            intent.putExtra("CoverInfo", (Serializable)WeShopEvaluationView.getCoverList(this.view).get(0));
            intent.putExtra("ActionItem", actionItem);
            intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.view));
            WeShopEvaluationView.getActivity(this.view).startActivityForResult(intent, 60234);
            return;
        }
        WeShopEvaluationView.getUiHandler(this.view).post(new ShowHintRunnable(this));
    }

    /**
     * Package-visible so ShowHintRunnable can reach the view.
     */
    final WeShopEvaluationView view;
}
