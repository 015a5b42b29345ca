/*
 * UI-thread follow-up to a successful favorite removal: it toasts the removed message, sets the
 * label back to favorite and clears isFavorite in the item's favorite data.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.view.WeShopDetailPageView;

final class FavoriteRemovedRunnable implements Runnable {
	private FavoriteFollowResult response;
	private FavoriteRemoveTask holder;

	FavoriteRemovedRunnable(FavoriteRemoveTask holder,
			FavoriteFollowResult response) {
		this.holder = holder;
		this.response = response;
	}

	public final void run() {
		// The toast uses the page view's own context, while the message text comes from the page's
		// activity resources.
		Toast.makeText(
				this.holder.view.getContext(),
				WeShopDetailPageView.getActivity(this.holder.view).getResources().getString(R.string.favorite_removed),
						Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getFavoriteText(this.holder.view).setText(R.string.favorite);
		WeShopDetailPageView.getItemDetail(this.holder.view).favorite.isFavorite = false;
		// A null favoriteInfo keeps the stored one, whose params FavoriteAddTask sends in
		// its request.
		if (this.response.favoriteInfo != null)
			WeShopDetailPageView.getItemDetail(this.holder.view).favorite.favoriteInfo = this.response.favoriteInfo;
	}
}
