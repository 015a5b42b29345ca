/*
 * Shows the server's status message in a short toast on the UI thread after AddCartRunnable gets
 * an unsuccessful status.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.view.WeShopDetailPageView;

final class CartAddFailRunnable implements Runnable {
	private CartAddResult response;
	private AddCartRunnable task;

	CartAddFailRunnable(AddCartRunnable task, CartAddResult response) {
		this.task = task;
		this.response = response;
	}

	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(this.task.listener.pageView), this.response.status.message, Toast.LENGTH_SHORT).show();
	}
}
