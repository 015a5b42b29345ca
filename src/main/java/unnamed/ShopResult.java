/*
 * Parses a page of nearby shops from a JSON reply: the status, optional paging, the shop list and
 * a map of string extras. Because it is Serializable, it can be put into an Intent as an extra.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A page of nearby shops.
 */
public class ShopResult implements Serializable {
    public LoadResult status;
    public Paging paging;
    public ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>();
    /** Values the screen hands back to whoever opened it. */
    public HashMap<String, String> extras = new HashMap<String, String>();

    public ShopResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        // Paging stays null when the reply has no "paging" object, so readers must check it before
        // use.
        if (node.has("paging")) {
            paging = new Paging(node.getObject("paging"));
        }
        for (JsonNode shop : JsonNode.list(node, "shops")) {
            shops.add(new ShopInfo(shop));
        }
        JsonNode values = node.getObject("extras");
        // Every extras value is read as a string, so a number 3 is stored as "3".
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            extras.put(key, values.optString(key));
        }
    }

    public static class Paging implements Serializable {
        public int page;
        public int pageCount;

        Paging(JsonNode node) {
            page = node.optInt("page");
            pageCount = node.optInt("pageCount");
        }
    }
}
