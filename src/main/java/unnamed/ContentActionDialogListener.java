/*
 * Handles a pick in a dialog that lists the load result's actions, followed by a retry entry
 * unless retry is hidden.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2316424.view.ContentShowView;

public final class ContentActionDialogListener implements DialogInterface.OnClickListener {
    private ContentShowView view;
    private LoadResult info;
    private Context context;
    private CharSequence[] items;

    public ContentActionDialogListener(ContentShowView view, LoadResult info, Context context, CharSequence[] items) {
            this.view = view;
            this.info = info;
            this.context = context;
            this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
            // With 3 actions, picks 0 to 2 run that action, and pick 3 reloads content on a new
            // thread only when hideRetry is false; any other pick does nothing.
            if (which < this.info.actions.size()) {
                ActionHandler.handle(this.context, (ActionItem) this.info.actions.get(which), null);
            } else if ((which == this.info.actions.size()) && (!this.info.hideRetry)) {
                new Thread(this.view.loadContent).start();
            }
    }
}
