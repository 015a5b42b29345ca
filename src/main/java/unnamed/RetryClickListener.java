/*
 * Retry handler for the error alert: it starts the page's load task on a new thread, then shows
 * the progress dialog while that load runs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.WeiboDetailPageView;

final class RetryClickListener implements DialogInterface.OnClickListener {
	private ErrorAlertTask parent;
	
	RetryClickListener(ErrorAlertTask task) {
		parent = task;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(WeiboDetailPageView.getLoadTask(parent.owner.view)).start();
		WeiboDetailPageView.getProgressDialog(parent.owner.view).show();
	}
}
