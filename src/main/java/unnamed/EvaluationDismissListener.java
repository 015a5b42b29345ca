/*
 * Dialog button handler for the evaluation screen that just closes the dialog it is attached to.
 * The view passed to its constructor is neither stored nor used.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeShopEvaluationView;

public final class EvaluationDismissListener implements DialogInterface.OnClickListener
{

    public EvaluationDismissListener(final WeShopEvaluationView view)
    {

    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
    }
}
