package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.CListView;

/**
 * 负责检测滚动到页尾，以继续加载
 */
public final class CListScrollListener implements ListScrollListener {

    private CListView view;


    public CListScrollListener(CListView view) {
        this.view = view;
    }

    @Override
    public final void onScroll(int firstVisible, int visibleCount, int totalCount) {
        // Example: first 15, visible 5, total 20 fires once. Later callbacks with first 15 are
        // ignored because 15 is stored as the last position.
        if(visibleCount < totalCount && firstVisible + visibleCount == totalCount && firstVisible != CListView.getLastPosition(this.view)) {
            CListView.setLastPosition(this.view, firstVisible);
            // Loads only while the loaded count is below the total and the view is not marked
            // all-loaded.
            if(CListView.getCount(this.view) < CListView.getTotal(this.view) && !CListView.isAllLoaded(this.view)) {
                CListView.setLoading(this.view, false);
                CListView.prepareLoad(this.view);
                CListView.getFooter(this.view).setVisibility(View.VISIBLE);
                (new Thread(CListView.getLoader(this.view))).start();
            }
        }

    }
}
