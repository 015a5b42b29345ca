package unnamed;

/**
 * Run when an action's data has come, to show it.
 */
public interface ActionCallback {
    void loadData();
}
