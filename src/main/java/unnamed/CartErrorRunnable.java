/*
 * Toasts on the UI thread the exception that AddCartRunnable caught. String.valueOf shows "null"
 * for an exception with no message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.view.WeShopDetailPageView;

final class CartErrorRunnable implements Runnable {
	private Exception error;
	private AddCartRunnable task;

	CartErrorRunnable(AddCartRunnable task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(this.task.listener.pageView), String.valueOf(this.error.getMessage()), Toast.LENGTH_SHORT)
				.show();
	}
}
