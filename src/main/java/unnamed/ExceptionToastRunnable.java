/*
 * Toasts an exception on the activity of a CatalogItemSelectedListener's view. That listener posts
 * this runnable to the view's handler when loading catalog options throws.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.view.ActionView;

final class ExceptionToastRunnable implements Runnable {
	private CatalogItemSelectedListener listener;
	private Exception exception;

	ExceptionToastRunnable(CatalogItemSelectedListener listener,
			Exception exception) {
		this.listener = listener;
		this.exception = exception;
	}

	@Override
	public final void run() {
		// Shows the exception's own message as a long toast.
		Toast.makeText(ActionView.getActivity(listener.actionView),
				exception.getMessage(), Toast.LENGTH_LONG).show();
	}
}
