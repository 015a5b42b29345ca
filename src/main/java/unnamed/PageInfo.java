package unnamed;

import java.io.Serializable;

/**
 * What a screen was opened for: the id of the record it shows.
 */
public class PageInfo implements Serializable {
    public String requestId;
}
