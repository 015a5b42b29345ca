/*
 * Merges the latest loaded data into the grid view's accumulated lists and shows them. After an
 * optional reset, the actions are initialised when nothing has been accumulated yet and updated
 * otherwise. New list entries are then appended, or new images when the result has no entries. The
 * grid is bound to GridImageAdapter or ImageItemAdapter. Finally the loading flag is cleared, the
 * activity gets onDataLoaded and the loading dialog is dismissed.
 */
package unnamed;

import cn.zhui.client2316424.view.CListGridView;

import java.util.Iterator;

/**
 * 负责在加载或加载多页后，刷新列表
 */
public final class CListGridViewRefresher implements Runnable {
    public CListGridViewRefresher(CListGridView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if(CListGridView.shouldReset(this.view)) {
            CListGridView.getEntries(this.view).clear();
            CListGridView.getImageItems(this.view).clear();
        }

        // Checked after the reset, so a reset load always takes the initActions path.
        if(CListGridView.getEntries(this.view).size() <= 0 && CListGridView.getImageItems(this.view).size() <= 0) {
            this.view.initActions(CListGridView.getData(this.view).actions);
        } else {
            CListGridView.showActions(this.view, CListGridView.getData(this.view).actions);
        }

        // Entries take priority: a result with any entries never appends its images.
        if(CListGridView.getData(this.view).entries.size() > 0) {
            Iterator entryIterator = CListGridView.getData(this.view).entries.iterator();
            while(entryIterator.hasNext()) {
                ListEntry entry = (ListEntry) entryIterator.next();
                CListGridView.getEntries(this.view).add(entry);
            }
            // Mode above 1 reuses the current adapter by pointing it at the accumulated list. Any
            // exception, such as the adapter being the other type, is ignored and the grid stays
            // as it was.
            if(CListGridView.getMode(this.view) > 1) {
                try {
                    ((GridImageAdapter) CListGridView.getGridView(this.view).getAdapter()).items = CListGridView.getEntries(this.view);
                    ((GridImageAdapter) CListGridView.getGridView(this.view).getAdapter()).notifyDataSetChanged();
                } catch(Exception ex) {
                }
            } else {
                // The new adapter reads the view's entries list in its constructor, so it shows
                // the list just filled.
                CListGridView.getGridView(this.view).setAdapter(new GridImageAdapter(this.view, CListGridView.getActivity(this.view)));
            }
        } else //如果有最新图片，则追加
            if(CListGridView.getData(this.view).images.size() > 0) {

                Iterator imageIterator = CListGridView.getData(this.view).images.iterator();

                while(imageIterator.hasNext()) {
                    ImageItem imageItem = (ImageItem) imageIterator.next();
                    CListGridView.getImageItems(this.view).add(imageItem);
                }
                if(CListGridView.getMode(this.view) > 1) {
                    try {

                        ((ImageItemAdapter) CListGridView.getGridView(this.view).getAdapter()).items = CListGridView.getImageItems(this.view);
                        ((ImageItemAdapter) CListGridView.getGridView(this.view).getAdapter()).notifyDataSetChanged();
                    } catch(Exception ex) {
                    }
                } else {
                    // Like GridImageAdapter, the new adapter reads the view's image list in its
                    // constructor.
                    CListGridView.getGridView(this.view).setAdapter(new ImageItemAdapter(this.view, CListGridView.getActivity(this.view)));
                }
            }

        // Cleared before onDataLoaded runs, so the callback is made with loading already false.
        CListGridView.setLoading(this.view, false);
        CListGridView.getActivity(this.view).onDataLoaded(CListGridView.getData(this.view));
        CListGridView.getLoadingDialog(this.view).dismiss();
    }

    private CListGridView view;
}
