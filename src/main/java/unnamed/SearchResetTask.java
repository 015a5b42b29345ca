/*
 * Runnable that, when run, resets the shop home view's search state through a static accessor on
 * that view.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopShopHomeView;

public final class SearchResetTask implements Runnable {
	private WeShopShopHomeView view;

	public SearchResetTask(WeShopShopHomeView view) {
		this.view = view;
	}

	@Override
	public final void run() {		
		WeShopShopHomeView.resetSearchState(view);
	}
}
