package unnamed;

import java.util.ArrayList;

/**
 * The pictures an upload stored: each with the id the server gave it and the path it came from.
 */
public class PicGroup {
    public ArrayList pics = new ArrayList();

    public PicGroup(JsonNode node) {
        for (JsonNode n : JsonNode.list(node, "pics")) {
            pics.add(new PicItem(n.optString("id"), n.optString("path")));
        }
    }
}
