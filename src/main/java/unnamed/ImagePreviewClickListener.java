/*
 * Opens ImageViewDialogActivity on tap to show a field's image. It passes the field's source id as
 * the "SourceID" extra and starts the activity from the ActionView's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.ImageViewDialogActivity;
import cn.zhui.client2316424.view.ActionView;

public final class ImagePreviewClickListener implements View.OnClickListener {
	private ActionView actionView;
	private FieldItem fieldItem;

	public ImagePreviewClickListener(ActionView actionView,
			FieldItem fieldItem) {
		super();
		this.actionView = actionView;
		this.fieldItem = fieldItem;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
		intent.putExtra("SourceID", this.fieldItem.sourceId);
		ActionView.getActivity(actionView).startActivity(intent);
	}
}
