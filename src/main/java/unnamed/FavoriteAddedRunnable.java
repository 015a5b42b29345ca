/*
 * UI-thread follow-up to FavoriteAddTask: it toasts the added message, sets the label to favorited
 * and marks the item's favorite data as favorite.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.view.WeShopDetailPageView;

final class FavoriteAddedRunnable implements Runnable {
	private FavoriteFollowResult response;
	private FavoriteAddTask task;

	FavoriteAddedRunnable(FavoriteAddTask task, FavoriteFollowResult response) {
		this.task = task;
		this.response = response;
	}

	public final void run() {
		Toast.makeText(
				WeShopDetailPageView.getActivity(this.task.view),
				WeShopDetailPageView.getActivity(this.task.view).getResources().getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getFavoriteText(this.task.view).setText(R.string.favorited);
		WeShopDetailPageView.getItemDetail(this.task.view).favorite.isFavorite = true;
		// A reply without a collectId keeps the stored one instead of clearing it.
		if (this.response.collectId != null) {
			WeShopDetailPageView.getItemDetail(this.task.view).favorite.collectId = response.collectId;
		}
	}
}
