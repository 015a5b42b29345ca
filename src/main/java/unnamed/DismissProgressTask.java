package unnamed;

import cn.zhui.client2316424.view.WeShopShopHomeView;

/**
 * Posted after an exception so the loading dialog closes on the handler's thread.
 */
final class DismissProgressTask implements Runnable {
	private ShopItemsLoadTask task;

	DismissProgressTask(ShopItemsLoadTask loadTask) {
		task = loadTask;
	}

	@Override
	public final void run() {
		WeShopShopHomeView.getLoadingDialog(task.view).dismiss();
	}
}
