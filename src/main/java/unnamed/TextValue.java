package unnamed;

import java.io.Serializable;

/**
 * A value the server sends as text: an amount, a threshold, a specification.
 */
public class TextValue implements Serializable {
    public String value;

    public TextValue(String value) {
        this.value = value;
    }

    public String getDisplayText() {
        return value;
    }
}
