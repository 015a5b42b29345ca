package unnamed;

import android.widget.AbsListView;

/**
 * A list's scroll listener: keeps the scroll state and hands each scroll on to the screen's
 * ListScrollListener.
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

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listener != null) {
            listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
