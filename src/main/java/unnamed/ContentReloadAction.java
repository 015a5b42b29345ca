package unnamed;

/**
 * Reloads what a view shows.
 */
public interface ContentReloadAction {
    void reload();
}
