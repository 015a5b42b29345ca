/*
 * Saves the page now shown as a favourite in the "htmlfavorites" preferences, keyed by its address
 * with its title as the value, then confirms with a toast.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import cn.zhui.client2316424.R;

/**
 * Keeps the page shown among the favourites ("htmlfavorites" preferences: address → title).
 */
final class HtmlModeFavoriteListener implements View.OnClickListener {
    private HtmlModeInitTask initTask;

    HtmlModeFavoriteListener(HtmlModeInitTask initTask) {
        this.initTask = initTask;
    }

    public final void onClick(View v) {
        // Because the address is the key, saving the same page again replaces its title and does
        // not add a second entry; commit writes before the toast appears.
        initTask.holder.activity.getSharedPreferences("htmlfavorites", Context.MODE_PRIVATE).edit()
                .putString(initTask.holder.activity.currentUrl, initTask.holder.activity.pageTitle).commit();
        Toast.makeText(initTask.holder.activity, R.string.html_favorite_added, Toast.LENGTH_SHORT).show();
    }
}
