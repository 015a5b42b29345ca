/*
 * Runs on the handler after a successful item load; it closes the loading dialog and shows the
 * view's current display items.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopShopHomeView;

final class ShopItemsLoadedTask implements Runnable {
	private ShopItemsLoadTask task;

	ShopItemsLoadedTask(ShopItemsLoadTask loadTask) {
		task = loadTask;
	}

	@Override
	public final void run() {
		WeShopShopHomeView.getLoadingDialog(task.view).dismiss();				
		// The first successful load creates the adapter and attaches it to the list. Later loads
		// replace the adapter's items and notify it, and only this path clears a pending reset
		// flag.
		if(WeShopShopHomeView.getAdapter(task.view) == null) {
			WeShopShopHomeView.setAdapter(task.view, new ShopItemsAdapter(task.view, WeShopShopHomeView.getActivity(task.view), WeShopShopHomeView.getDisplayItems(task.view)));
			WeShopShopHomeView.getListWidget(task.view).setAdapter(WeShopShopHomeView.getAdapter(task.view));																																			
		} else {
			WeShopShopHomeView.getAdapter(task.view).setItems(WeShopShopHomeView.getDisplayItems(task.view));		    			
			WeShopShopHomeView.getAdapter(task.view).notifyDataSetChanged();
			if(WeShopShopHomeView.isResetPending(task.view)) {
				WeShopShopHomeView.setResetPending(task.view, false);
			}
		}
	}
}
