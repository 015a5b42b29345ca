/*
 * Menu item handler that closes the activity's options menu; returning false leaves the click
 * unconsumed, so other handling for the item can still run.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client2316424.view.ContentShowView;

public final class ContentCloseMenuListener  implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public ContentCloseMenuListener(ContentShowView view) {
            this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
            this.view.context.closeOptionsMenu();
            return false;
    }
}
