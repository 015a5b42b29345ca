package unnamed;

/**
 * Told of each new value of a quantity stepper (MyRange).
 */
public interface CountChangeListener {
    void onCountChanged(int count);
}
