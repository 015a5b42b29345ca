package cn.zhui.client2316424.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import unnamed.ListFooterView;
import unnamed.XListViewClickListener;

/**
 * A list with a "load more" footer: a tap on the footer, or pulling it up past the last row,
 * asks the listener for the next page. The loader sets isLastPage; then the footer goes.
 */
public class XListView extends ListView {
    /** Loads the next page, then calls stopLoadMore. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int PULL_LOAD_DISTANCE = 50;
    /** Set by the page loader when the last page has come. */
    public boolean isLastPage;
    private final ListFooterView footer;
    private OnLoadMoreListener listener;
    private boolean loading;
    private float lastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new ListFooterView(this, context);
        footer.setState(3);
        footer.setOnClickListener(new XListViewClickListener(this));
        addFooterView(footer);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Shows the loading footer and asks for the next page, unless one is loading or none is left. */
    public void startLoadMore() {
        if (loading || isLastPage || listener == null) {
            return;
        }
        loading = true;
        footer.setState(2);
        listener.onLoadMore();
    }

    /** The page has come: the footer offers more, or goes after the last page. */
    public void stopLoadMore() {
        loading = false;
        if (isLastPage) {
            footer.setState(0);
            footer.collapse();
        } else {
            footer.expand();
            footer.setState(3);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - lastY;
                lastY = event.getRawY();
                if (getLastVisiblePosition() == getCount() - 1 && !isLastPage && !loading && (dy < 0 || footer.getBottomMargin() > 0)) {
                    footer.setBottomMargin(footer.getBottomMargin() + (int) (-dy / 2));
                    footer.setState(footer.getBottomMargin() > PULL_LOAD_DISTANCE ? 1 : 3);
                }
                break;
            default:
                if (footer.getBottomMargin() > PULL_LOAD_DISTANCE) {
                    startLoadMore();
                }
                footer.setBottomMargin(0);
                break;
        }
        return super.onTouchEvent(event);
    }
}
