package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2316424.view.CListGridView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {

    public ActionDialogClickListener(CListGridView view, LoadResult result, Context context, CharSequence[] items) {
        this.view = view;
        this.result = result;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // An index below the action count runs that action. The slot just after the actions
        // reloads, unless the result hides retry. Any other index does
        // nothing.
        if(which < this.result.actions.size()) {
            ActionHandler.handle(this.context, (ActionItem) this.result.actions.get(which), null);
        } else if(which == this.result.actions.size() && !this.result.hideRetry) {
            (new Thread(CListGridView.getLoader(this.view))).start();
        }
    }

    private CListGridView view;
    private LoadResult result;
    private Context context;
    private CharSequence[] items;
}
