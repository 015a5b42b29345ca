package unnamed;

/**
 * Told where a list stands after each scroll, to load the next page at its end.
 */
public interface ListScrollListener {
    void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
