package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop's home page: its name and logo, and the query that limits an item search to the shop.
 */
public class ShopHomeResponse implements Serializable {
    public LoadResult status;
    public String name;
    public String logoUrl;
    /** Put before the search's own parameters, e.g. "shopId=5". */
    public String query;
    public ArrayList<Category> categories = new ArrayList<Category>();

    public ShopHomeResponse(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        name = node.optString("name");
        logoUrl = node.optString("logoUrl");
        query = node.optString("query");
        for (JsonNode category : JsonNode.list(node, "categories")) {
            categories.add(new Category(category.optLong("cid"), category.optString("name")));
        }
    }

    /** One of the shop's item categories; its cid narrows a search. */
    public static class Category implements Serializable {
        public long cid;
        public String name;

        Category(long cid, String name) {
            this.cid = cid;
            this.name = name;
        }
    }
}
