package unnamed;

/**
 * What a screen's view hands its host to run on the user's request.
 */
public interface Callback {
    void onAction();
}
