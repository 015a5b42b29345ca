/*
 * Back-button handler: it steps back while the view's history holds more than one entry, and
 * otherwise finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.ContentShowView;

public final class ContentBackClickListener implements View.OnClickListener {
	private ContentShowView view;

	public ContentBackClickListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (this.view.historyback.size() > 1) {
			this.view.back();
		} else {
			this.view.context.finish();
		}
	}
}
