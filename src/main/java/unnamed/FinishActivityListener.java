/*
 * Negative-button handler for the error alert: pressing it finishes the activity behind the alert
 * owner's page view, whatever the dialog or button index.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeiboDetailPageView;

final class FinishActivityListener implements DialogInterface.OnClickListener {
	private ErrorAlertTask parent;
	
	FinishActivityListener(ErrorAlertTask task) {
		parent = task;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		 WeiboDetailPageView.getActivity(parent.owner.view).finish();
	}
}
