package unnamed;

import cn.zhui.client2316424.view.WeShopDetailPageView;

/**
 * Removes the item from the favourites. The view update is posted only on success, and any exception is
 * only printed.
 */
public final class FavoriteRemoveTask implements Runnable {
	final WeShopDetailPageView view;

	public FavoriteRemoveTask(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			FavoriteFollowResult result = ApiClient.removeFavorite(this.view.getContext(),
					WeShopDetailPageView.getItemDetail(this.view).favorite.collectId);
			if (result.status.success) {
				WeShopDetailPageView.getPictureView(this.view).post(new FavoriteRemovedRunnable(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
