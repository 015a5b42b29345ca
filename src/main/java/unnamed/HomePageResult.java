package unnamed;


import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a user's home page: its owner (b), the page number and count (d), the menu rows (e)
 * and, for a kid filter, the posts (f).
 */
public class HomePageResult implements Serializable {
    public LoadResult status;
    public HomePageUser b;
    public Page d;
    public ArrayList e = new ArrayList();
    public ArrayList f = new ArrayList();

    public HomePageResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        b = new HomePageUser(node.getObject("user"));
        d = new Page();
        d.a = node.optInt("page", 1);
        d.b = node.optInt("pageCount", 1);
        for (JsonNode n : JsonNode.list(node, "items")) {
            e.add(new ArticleItem(n));
        }
        for (JsonNode n : JsonNode.list(node, "feeds")) {
            f.add(new FriendDynamicItem(n));
        }
    }

    /** Page a of b. */
    public static class Page implements Serializable {
        public int a;
        public int b;
    }
}
