/*
 * Opens FileListActivity on tap with "isExtends" set to true. It is started from the ActionView's
 * activity for a result with request code 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.FileListActivity;
import cn.zhui.client2316424.view.ActionView;

public final class PickFileClickListener implements View.OnClickListener {

	private ActionView actionView;

	public PickFileClickListener(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(v.getContext(), FileListActivity.class);
		intent.putExtra("isExtends", true);
		ActionView.getActivity(actionView).startActivityForResult(intent, 3);
	}
}
