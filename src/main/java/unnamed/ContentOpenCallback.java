/*
 * Callback that, when fired, asks the hosting activity to show the content view's current load
 * result.
 */
package unnamed;

import cn.zhui.client2316424.view.ContentShowView;

public final class ContentOpenCallback implements Callback {
	private ContentShowView view;

	public ContentOpenCallback(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onAction() {
		view.context.showContentInfo(view.contentshowInfo);
	}

}
