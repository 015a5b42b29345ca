package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeiboDetailPageView;

/**
 * Handles a choice in a list dialog. Entries below the action count route to actions, and the
 * entry just past them may trigger a reload.
 */
public final class WeiboItemClickListener implements DialogInterface.OnClickListener {
	private Context context;
	private LoadResult item;
	private CharSequence[] items;
	private WeiboDetailPageView view;

	public WeiboItemClickListener(WeiboDetailPageView view, LoadResult result, Context context, CharSequence items[]) {
		this.view = view;
		this.item = result;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		// An index inside the action list routes to that ActionItem.
		if (i < item.actions.size()) {
			ActionHandler.handle(context, (ActionItem) item.actions.get(i), null);
		} else if(i == item.actions.size() && ! item.hideRetry) {
			new Thread(WeiboDetailPageView.getLoadTask(view)).start();
		} else {
			// Any other index changes nothing.
			CharSequence[] items = this.items;
		}
	}
}
