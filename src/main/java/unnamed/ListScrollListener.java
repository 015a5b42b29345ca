package unnamed;

/**
 * Told where a list is scrolled: its first visible row, how many show, and how many it has.
 */
public interface ListScrollListener {
    void onScroll(int firstVisible, int visibleCount, int totalCount);
}
