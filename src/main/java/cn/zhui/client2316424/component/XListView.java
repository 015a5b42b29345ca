package cn.zhui.client2316424.component;

import android.content.Context;
import android.widget.ListView;

/**
 * A list that loads more rows at its end until it holds the last page.
 */
public class XListView extends ListView {
    /** Set once the list holds the last page; no more is loaded then. */
    public boolean isLastPage;
    private Runnable loadMoreListener;

    public XListView(Context context) {
        super(context);
    }

    public void setLoadMoreListener(Runnable listener) {
        loadMoreListener = listener;
    }

    /** Loads the next page, unless the list holds the last one. */
    public void startLoadMore() {
        if (!isLastPage && loadMoreListener != null) {
            loadMoreListener.run();
        }
    }
}
