package unnamed;

import cn.zhui.client2316424.view.WeShopDetailPageView;

/**
 * Loads the shop banner picture. The view update is posted only on success, and any exception is
 * only printed.
 */
public final class PictureLoadRunnable implements Runnable {
	final WeShopDetailPageView view;

	public PictureLoadRunnable(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			PictureResult result = ApiClient.fetchPicture(this.view.getContext(),
					WeShopDetailPageView.getData(this.view).shopInfo.banner.url);
			if (result.status.success) {
				WeShopDetailPageView.getPictureView(this.view).post(new FavoriteRemovedRunnable(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
