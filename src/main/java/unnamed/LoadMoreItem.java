package unnamed;

/**
 * The row at the end of a list of posts that loads the next ones.
 */
public class LoadMoreItem {
    public String title;

    public LoadMoreItem(String title) {
        this.title = title;
    }
}
