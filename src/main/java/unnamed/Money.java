package unnamed;

import java.io.Serializable;

/**
 * An amount of money as the server sends it.
 */
public class Money implements Serializable {
    public double value;

    public Money(double value) {
        this.value = value;
    }

    /** The amount with two decimals, e.g. "12.50". */
    public String text() {
        return String.format(java.util.Locale.US, "%.2f", value);
    }

    /** The amount for display, with the currency sign, e.g. "¥12.50". */
    public String format() {
        return "\u00a5" + text();
    }
}
