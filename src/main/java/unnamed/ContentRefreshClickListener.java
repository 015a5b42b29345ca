/*
 * Click handler that sends every click on the refresh control to the content view's refresh
 * method.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.ContentShowView;

public final class ContentRefreshClickListener implements View.OnClickListener {
	private ContentShowView view;

	public ContentRefreshClickListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.view.refresh();
	}
}
