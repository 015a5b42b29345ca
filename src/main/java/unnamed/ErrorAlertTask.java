/*
 * Shows an alert whose message is the exception's message. The retry button reruns the page's load
 * task and the okay button closes the activity; both buttons reach the page through owner.view.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2316424.view.WeiboDetailPageView;

final class ErrorAlertTask implements Runnable {
	final LoadHtmlRunnable owner;
	private Exception exception;

	ErrorAlertTask(LoadHtmlRunnable loadHtmlRunnable, Exception exp) {
		owner = loadHtmlRunnable;
		exception = exp;		
	}

	@Override
	public final void run() {		
		// If building or showing the dialog throws, the exception is only printed and no alert
		// appears.
		try {						
			// The dialog text is the exception's message.
			AlertDialog.Builder builder = (new AlertDialog.Builder(WeiboDetailPageView.getActivity(owner.view))).setIcon(R.drawable.icon_alert).setTitle(R.string.Prompt).setMessage(exception.getMessage());
			builder.setPositiveButton(R.string.retry, new RetryClickListener(this));
			builder.setNegativeButton(R.string.Okay, new FinishActivityListener(this)).show();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
