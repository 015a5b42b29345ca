/*
 * Parses one feed page reply: its status, its page position, and each entry under items turned
 * into a FriendDynamicItem, kept in reply order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the friends' feed.
 */
public class FriendDynamicPage implements Serializable {
    public LoadResult status;
    public Info info;
    public ArrayList<FriendDynamicItem> items = new ArrayList<FriendDynamicItem>();

    public FriendDynamicPage(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        info = new Info(node.getObject("info"));
        for (JsonNode item : JsonNode.list(node, "items")) {
            items.add(new FriendDynamicItem(item));
        }
    }

    /**
     * The reported page number and page count. The load-more task compares them and treats equal
     * values as the last page.
     */
    public static class Info implements Serializable {
        public int pageNumber;
        public int totalPages;

        Info(JsonNode node) {
            pageNumber = node.optInt("pageNumber");
            totalPages = node.optInt("totalPages");
        }
    }
}
