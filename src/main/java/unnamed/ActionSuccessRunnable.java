/*
 * Posted to the view's handler by ActionTask; it hands a LoadResult to the view for display and
 * then marks the view's load as finished.
 */
package unnamed;

import cn.zhui.client2316424.view.ActionView;

final class ActionSuccessRunnable implements Runnable {
    private LoadResult result;
    private ActionTask outer;
    ActionSuccessRunnable(ActionTask outer, LoadResult result) {
        this.outer = outer;
        this.result = result;
    }

    public final void run() {
        this.outer.view.showResult(result);
        ActionView.setLoadFinished(outer.view, true);
    }
}
