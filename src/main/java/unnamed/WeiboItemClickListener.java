/*
 * Click handler for a dialog that lists a load result's actions, possibly followed by a retry
 * entry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeiboDetailPageView;

public final class WeiboItemClickListener implements DialogInterface.OnClickListener {
	private Context context;
	private LoadResult result;
	private CharSequence[] items;
	private WeiboDetailPageView view;

	public WeiboItemClickListener(WeiboDetailPageView view, LoadResult result, Context context, CharSequence items[]) {
		this.view = view;
		this.result = result;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// An index below the action count runs that action. The index just past them reruns the
		// load on a new thread unless hideRetry is set; e.g. with two actions, index 2 retries.
		// Higher indexes do nothing.
		if (which < result.actions.size()) {
			ActionHandler.handle(context, (ActionItem) result.actions.get(which), null);
		} else if(which == result.actions.size() && ! result.hideRetry) {
			new Thread(WeiboDetailPageView.getLoadTask(view)).start();
		}
	}
}
