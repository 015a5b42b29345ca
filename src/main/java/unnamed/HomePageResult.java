package unnamed;


import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a user's home page: its owner, the page number and count, the menu rows (items) and,
 * for a kid filter, the posts (feeds).
 */
public class HomePageResult implements Serializable {
    public LoadResult status;
    public HomePageUser user;
    public Page page;
    public ArrayList items = new ArrayList();
    public ArrayList feeds = new ArrayList();

    public HomePageResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        user = new HomePageUser(node.getObject("user"));
        page = new Page();
        page.number = node.optInt("page", 1);
        page.count = node.optInt("pageCount", 1);
        for (JsonNode n : JsonNode.list(node, "items")) {
            items.add(new ArticleItem(n));
        }
        for (JsonNode n : JsonNode.list(node, "feeds")) {
            feeds.add(new FriendDynamicItem(n));
        }
    }

    /** Page number of count. */
    public static class Page implements Serializable {
        public int number;
        public int count;
    }
}
