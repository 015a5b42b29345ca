/*
 * Menu handler that opens the view's original URL through an ACTION_VIEW intent and lets the
 * system choose the app; with no URL set it does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client2316424.view.ContentShowView;

public final class ContentOpenInBrowserListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public ContentOpenInBrowserListener(ContentShowView view) {
            this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
            if (this.view.OrgURL != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(this.view.OrgURL));
                this.view.context.startActivity(intent);
            }
            // Returning false leaves the click unconsumed.
            return false;
    }
}
