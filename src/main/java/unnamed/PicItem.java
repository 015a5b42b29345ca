package unnamed;

/**
 * One stored picture: its id on the server and the path it was uploaded from.
 */
public class PicItem {
    public String id;
    public String path;

    public PicItem(String id, String path) {
        this.id = id;
        this.path = path;
    }
}
