/*
 * Click handler that sends every click on the forward control to the content view's forward
 * method.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.ContentShowView;

public final class ContentForwardClickListener implements View.OnClickListener {
	private ContentShowView view;

	public ContentForwardClickListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.view.forward();
	}
}
