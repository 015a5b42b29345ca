package unnamed;

import java.util.ArrayList;

/**
 * What a shake found: a title, a picture, and the actions; a tap on it runs the first.
 */
public class ShakeData {
    public LoadResult loadResult;
    public String title;
    public String imageUrl;
    public ArrayList actions;

    public ShakeData(JsonNode node) {
        loadResult = new LoadResult(node.getObject("StatusInfo"));
        title = node.optString("title");
        imageUrl = node.optString("imageUrl");
        actions = ActionItem.list(node, "actions");
    }
}
