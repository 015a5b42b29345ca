/*
 * Posted to the view's UI handler by PickPicClickListener when there are no cover entries. It
 * shows the picture_num_hint string through the evaluation view's showMessage.
 */
package unnamed;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopEvaluationView;

final class ShowHintRunnable implements Runnable
{

    ShowHintRunnable(final PickPicClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        WeShopEvaluationView.showMessage(this.owner.view, WeShopEvaluationView.getActivity(this.owner.view), WeShopEvaluationView.getActivity(this.owner.view).getString(R.string.picture_num_hint));
    }

    private PickPicClickListener owner;
}
