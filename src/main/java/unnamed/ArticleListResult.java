package unnamed;

import java.util.ArrayList;

/**
 * One page of an article list, with the page it is and how many there are (paging is null when
 * the reply tells none).
 */
public class ArticleListResult {
    public LoadResult status;
    public ArrayList items = new ArrayList();
    public Paging paging;

    public ArticleListResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        for (JsonNode n : JsonNode.list(node, "items")) {
            items.add(new ArticleItem(n));
        }
        if (node.has("paging")) {
            paging = new Paging(node.getObject("paging"));
        }
    }

    public static class Paging {
        public int pageIndex;
        public int pageCount;

        Paging(JsonNode node) {
            pageIndex = node.optInt("pageIndex", 1);
            pageCount = node.optInt("pageCount", 1);
        }
    }
}
