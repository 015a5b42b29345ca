/*
 * Worker-thread request that adds the item to favorites using the params in its favoriteInfo. Only
 * a successful status posts FavoriteAddedRunnable. A failed status or an exception gives the user
 * no visible feedback.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class FavoriteAddTask implements Runnable {
	final WeShopDetailPageView view;
	
	public FavoriteAddTask(WeShopDetailPageView view){
		this.view =  view;
	}

	public final void run() {
		try {
			FavoriteFollowResult result = ApiClient.addFavorite(
					WeShopDetailPageView.getActivity(this.view),
					WeShopDetailPageView.getItemDetail(this.view).favorite.favoriteInfo.params);
			if (result.status.success) {
				WeShopDetailPageView.getUiHandler(this.view).post(
						new FavoriteAddedRunnable(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
