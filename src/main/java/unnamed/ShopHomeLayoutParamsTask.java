/*
 * Runnable that applies the layout parameters given at construction to the shop home view's search
 * input when it runs, for instance after being posted to a handler.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client2316424.view.WeShopShopHomeView;

public final class ShopHomeLayoutParamsTask implements Runnable {
	private WeShopShopHomeView view;
	
	private RelativeLayout.LayoutParams params;

	public ShopHomeLayoutParamsTask(WeShopShopHomeView view, RelativeLayout.LayoutParams param) {
		this.view = view;
		params = param;
	}

	@Override
	public final void run() {
		WeShopShopHomeView.getSearchInput(view).setLayoutParams(params);
	}
}
