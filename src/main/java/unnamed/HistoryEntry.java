/*
 * Holds a visited url together with its reload and visible flags, all set through the constructor
 * and left public.
 */
package unnamed;

/**
 * A page the in-app browser visited.
 */
public class HistoryEntry {
    public String url;
    public boolean reload;
    public boolean visible;

    public HistoryEntry(String url, boolean reload, boolean visible) {
        this.url = url;
        this.reload = reload;
        this.visible = visible;
    }
}
