package unnamed;

import android.widget.AbsListView;

/**
 * A list's scroll listener: it remembers the scroll state, which adapters read to load images
 * only once the list rests, and hands each scroll to the list's ListScrollListener.
 */
public class AdapterConfig implements AbsListView.OnScrollListener {
    private final ListScrollListener listener;
    private int scrollState;

    public AdapterConfig(ListScrollListener listener) {
        this.listener = listener;
    }

    public int getScrollState() {
        return scrollState;
    }

    public void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
