package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A picture of the grid that stands for a set of entries; tapping it loads them.
 */
public class ImageItem {
    public String id;
    public String imageUrl;

    public ImageItem(JSONObject node) {
        id = node.optString("id");
        imageUrl = node.optString("imageUrl");
    }

    public static ArrayList list(JSONObject node, String key) {
        ArrayList items = new ArrayList();
        for (JsonNode n : JsonNode.list(node, key)) {
            items.add(new ImageItem(n));
        }
        return items;
    }
}
