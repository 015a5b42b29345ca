package unnamed;

/**
 * Told of a click that carries no view.
 */
public interface ClickCallback {
    void onClick();
}
