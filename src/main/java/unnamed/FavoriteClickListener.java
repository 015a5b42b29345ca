package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

/**
 * The item page's favourite label: adds the item to the favourites, or removes it when it is one.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public FavoriteClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        if (WeShopDetailPageView.getItemDetail(view).favorite.isFavorite) {
            new Thread(new FavoriteRemoveTask(view)).start();
        } else {
            new Thread(new FavoriteAddTask(view)).start();
        }
    }
}
