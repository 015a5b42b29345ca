/*
 * Discards the chosen image on tap. The view's image URI is set to null, the preview bitmap is
 * cleared and the preview layout is set to GONE.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.ActionView;

public final class RemoveImageClickListener implements View.OnClickListener {
	private ActionView actionView;

	public RemoveImageClickListener(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void onClick(View v) {
		ActionView.setImageUri(actionView, null);
		ActionView.getImagePreview(actionView).imageView.setImageBitmap(null);
		ActionView.getImagePreview(actionView).imageLayout.setVisibility(View.GONE);
	}
}
