package unnamed;

/**
 * Told of the result code a screen was opened with.
 */
public interface ResultListener {
    void onResult(int code);
}
