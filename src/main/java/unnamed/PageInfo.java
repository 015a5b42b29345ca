package unnamed;

/**
 * What a screen was opened for: the id of the record it shows.
 */
public class PageInfo {
    public String requestId;
}
