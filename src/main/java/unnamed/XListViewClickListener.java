/*
 * Starts loading more items in an XListView when the attached view is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.component.XListView;

public final class XListViewClickListener implements View.OnClickListener {
	private XListView listView;

	public XListViewClickListener(XListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public final void onClick(View view) {
		listView.startLoadMore();
	}
}
