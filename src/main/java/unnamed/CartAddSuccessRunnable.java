/*
 * Runs on the UI thread after AddCartRunnable gets a successful reply with a positive count. It
 * toasts the added message, shows and fills the cart badge, and stores the count in
 * MyApplication.cartCount.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.view.WeShopDetailPageView;

final class CartAddSuccessRunnable implements Runnable {
	private AddCartRunnable task;
	private CartAddResult response;

	CartAddSuccessRunnable(AddCartRunnable task, CartAddResult response) {
		this.task = task;
		this.response = response;
	}

	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(this.task.listener.pageView),
				WeShopDetailPageView.getActivity(this.task.listener.pageView).getResources().getString(R.string.cart_added), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCartCountText(this.task.listener.pageView).setVisibility(View.VISIBLE);
		// Adding the count to an empty string makes it text, because an int passed to setText is
		// read as a resource id.
		WeShopDetailPageView.getCartCountText(this.task.listener.pageView).setText("" + this.response.count);
		MyApplication.cartCount = this.response.count;
		WeShopDetailPageView.getLoadingDialog(this.task.listener.pageView).dismiss();
	}
}
