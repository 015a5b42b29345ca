package unnamed;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopShopHomeView;

/**
 * Posted after an exception so the loading dialog closes, and the failure shows, on the handler's
 * thread.
 */
final class DismissProgressTask implements Runnable {
	private ShopItemsLoadTask task;

	DismissProgressTask(ShopItemsLoadTask loadTask) {
		task = loadTask;
	}

	@Override
	public final void run() {
		WeShopShopHomeView.getLoadingDialog(task.view).dismiss();
		WeShopShopHomeView.showSearchError(task.view, WeShopShopHomeView.getActivity(task.view), WeShopShopHomeView.getActivity(task.view).getString(R.string.load_failed));
	}
}
