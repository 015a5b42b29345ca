/*
 * Tapping an image reloads the grid for that item: it sets mode 1, the image's id as item id and
 * show-all, shows the loading dialog, and runs the loader on a new thread. Because the mode is 1,
 * the refresher then installs a fresh adapter instead of reusing the current one.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.CListGridView;

final class ImageEntriesClickListener implements View.OnClickListener {
    ImageEntriesClickListener(ImageItemAdapter adapter, ImageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View clicked) {
        CListGridView.setMode(this.adapter.view, 1);
        CListGridView.getRequestParams(this.adapter.view).itemId = this.item.id;
        CListGridView.setShowAll(this.adapter.view, true);
        CListGridView.getLoadingDialog(this.adapter.view).show();
        (new Thread(CListGridView.getLoader(this.adapter.view))).start();
    }

    private ImageItemAdapter adapter;
    private ImageItem item;
}
