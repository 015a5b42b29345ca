package unnamed;

import java.util.ArrayList;

/**
 * A batch of a micro-blog's posts: the status, the posts (WeiboItem each), the next page (null when
 * this batch is the last) and the page this batch is.
 */
public class WeiboPage {
    public LoadResult result;
    public Body body = new Body();
    public Paging paging = new Paging();

    public WeiboPage(JsonNode node) {
        result = new LoadResult(node.getObject("StatusInfo"));
        JsonNode feed = node.getObject("body").getObject("feed");
        for (JsonNode item : JsonNode.list(feed, "items")) {
            body.feed.items.add(new WeiboItem(item));
        }
        body.feed.nextPage = feed.has("nextPage") ? Integer.valueOf(feed.optInt("nextPage")) : null;
        paging.currentPage = node.getObject("paging").optInt("currentPage", 1);
    }

    public static class Body {
        public Feed feed = new Feed();
    }

    public static class Feed {
        public ArrayList items = new ArrayList();
        public Integer nextPage;
    }

    public static class Paging {
        public int currentPage;
    }
}
