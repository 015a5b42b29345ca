/*
 * Click handler for one list row that runs the row's article action through ActionHandler, using
 * the activity of the adapter's list view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.MListView;

final class MListItemClickListener implements View.OnClickListener {

	private MListAdapter owner;
	private ArticleItem item;

	MListItemClickListener(MListAdapter owner, ArticleItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ActionHandler.handle(MListView.getActivity(owner.listView), item.action, null);
	}

}
