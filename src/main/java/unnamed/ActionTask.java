/*
 * Background runnable that loads an ActionView's action through ApiClient from the fields of its
 * ActionItem, stores the result on the view and dismisses the progress dialog. A status without
 * success is posted to the handler for display, a successful one updates the view directly, and
 * any exception is posted as an error dialog.
 */
package unnamed;

import cn.zhui.client2316424.view.ActionView;

public final class ActionTask implements Runnable {
    final ActionView view;

    public ActionTask(ActionView view) {
        this.view = view;
    }

    public final void run() {
        try {
        	ActionView.setResult(view, ApiClient.loadAction(ActionView.getActivity(view), ActionView.getActionItem(view).zid, ActionView.getActionItem(view).actionId, ActionView.getActionItem(view).sourceId, ActionView.getActionItem(view).actionParam, ActionView.getActionItem(view), false, null));
        	ActionView.getProgressDialog(view).dismiss();
        	if(!ActionView.getResult(view).status.success)
        	{
        		view.handler.post(new ActionSuccessRunnable(this, ActionView.getResult(view).status));
        	}else
        	{
        		ActionView.updateView(view);
        		ActionView.setLoadFinished(view, true);
        	}
        } catch (Exception e) {
        	ActionView.getProgressDialog(view).dismiss();
        	view.handler.post(new ActionErrorRunnable(this, e));
        }
    }
}
