package unnamed;

/**
 * Told when the screen a view registered with (BaseActivity.addDestroyCallback) goes away.
 */
public interface LifecycleDestroyCallback {
    void onDestroy();
}
