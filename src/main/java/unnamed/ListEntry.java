package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of a server list: its picture, its actions and its detail (the place it stands for).
 */
public class ListEntry implements Serializable {
    public String imageUrl;
    public ArrayList actions;
    public Detail detail;

    public ListEntry(JsonNode node) {
        imageUrl = node.optString("imageUrl");
        actions = ActionItem.list(node, "actions");
        detail = new Detail(node.getObject("detail"));
    }

    public static ArrayList list(JSONObject node, String key) {
        ArrayList entries = new ArrayList();
        for (JsonNode n : JsonNode.list(node, key)) {
            entries.add(new ListEntry(n));
        }
        return entries;
    }

    /** What an entry tells beyond its picture. */
    public static class Detail implements Serializable {
        public MapItem location;

        Detail(JsonNode node) {
            location = new MapItem(node.getObject("location"));
        }
    }
}
