package unnamed;

import java.util.ArrayList;

/**
 * A page of a shop's items: each item is the server's node ({itemId, name, price, pics, skus}).
 */
public class ItemsResponse {
    public LoadResult status;
    public ArrayList<JsonNode> items;
    public Paging paging;

    public ItemsResponse(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        items = JsonNode.list(node, "items");
        paging = new Paging(node.getObject("paging"));
    }

    public static class Paging {
        public int totalPages;
        public int totalCount;

        Paging(JsonNode node) {
            totalPages = node.optInt("totalPages");
            totalCount = node.optInt("totalCount");
        }
    }
}
