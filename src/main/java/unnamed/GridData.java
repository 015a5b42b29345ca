package unnamed;

import java.util.ArrayList;

/**
 * One page of the picture grid: the tag bar's actions, and entries or, without entries, images.
 */
public class GridData {
    public LoadResult loadResult;
    public String title;
    public ArrayList actions;
    public ArrayList entries;
    public ArrayList images;
    public int pageCount;

    public GridData(JsonNode node) {
        loadResult = new LoadResult(node.getObject("StatusInfo"));
        title = node.optString("title");
        actions = ActionItem.list(node, "actions");
        entries = ListEntry.list(node, "entries");
        images = ImageItem.list(node, "images");
        pageCount = node.optInt("pageCount", 1);
    }
}
