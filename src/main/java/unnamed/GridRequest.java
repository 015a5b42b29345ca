package unnamed;

/**
 * What the picture grid asks the server for: the source action (a tag once one is picked), the
 * image whose entries to show, and whether to show all of them.
 */
public class GridRequest {
    public ActionItem action;
    public String itemId = "";
    public boolean showAll;

    public GridRequest(ActionItem action) {
        this.action = action;
    }
}
