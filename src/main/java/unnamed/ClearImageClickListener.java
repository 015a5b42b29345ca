/*
 * Clears the chosen file on tap. The view's file URI is set to null, the file-select view is shown
 * again and the file-info view is hidden.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.ActionView;

public final class ClearImageClickListener implements View.OnClickListener {
	private ActionView actionView;

	public ClearImageClickListener(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void onClick(View v) {
		ActionView.setFileUri(actionView,null);
		ActionView.getFileSelectView(actionView).setVisibility(View.VISIBLE);
		ActionView.getFileInfoView(actionView).setVisibility(View.GONE);
	}
}
