/*
 * Toasts a message on the activity of a CatalogItemSelectedListener's view. That listener posts
 * this runnable to the view's handler when the catalog response reports failure.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.view.ActionView;

final class ToastMessageRunnable implements Runnable {
	private CatalogItemSelectedListener listener;
	private String message;

	ToastMessageRunnable(CatalogItemSelectedListener listener,
			String message) {
		this.listener = listener;
		this.message = message;
	}

	@Override
	public final void run() {
		// Shows the server's failure message as a long toast.
		Toast.makeText(
				ActionView.getActivity(listener.actionView),
				message, Toast.LENGTH_LONG).show();
	}
}
