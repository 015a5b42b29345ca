/*
 * Runs on the handler after a load whose response reports failure. It closes the loading dialog
 * and shows the status message as a search error; if the view has no adapter yet, it also clears
 * the list's adapter.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopShopHomeView;

final class ShopItemsErrorTask implements Runnable {
	private ShopItemsLoadTask task;

	private ItemsResponse result;

	ShopItemsErrorTask(ShopItemsLoadTask loadTask, ItemsResponse result) {
		task = loadTask;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopShopHomeView.getLoadingDialog(task.view).dismiss();
		WeShopShopHomeView.showSearchError(task.view, WeShopShopHomeView.getActivity(task.view), result.status.message);
		if (WeShopShopHomeView.getAdapter(task.view) == null) {
			WeShopShopHomeView.getListWidget(task.view).setAdapter(null);
		}
	}
}
