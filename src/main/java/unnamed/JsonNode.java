package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A JSON reply of the server. Child objects come back as nodes too, so a reply can be read level
 * by level.
 */
public class JsonNode extends JSONObject {

    public JsonNode(String json) throws JSONException {
        super(json);
    }

    public JsonNode(JSONObject source) throws JSONException {
        super(source == null ? "{}" : source.toString());
    }

    /**
     * The child object under the key, or an empty node when the reply has none.
     */
    public JsonNode getObject(String key) {
        try {
            return new JsonNode(optJSONObject(key));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The objects of the array under the key, in order; empty when the reply has no such array.
     */
    public static ArrayList<JsonNode> list(JSONObject node, String key) {
        ArrayList<JsonNode> items = new ArrayList<JsonNode>();
        JSONArray array = node == null ? null : node.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            try {
                items.add(new JsonNode(array.optJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }
}
