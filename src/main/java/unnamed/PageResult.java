package unnamed;

import java.util.ArrayList;

/**
 * One page of comments: the status, the page's number and the count of pages, and the comments.
 */
public class PageResult {
    public LoadResult status;
    public Paging paging = new Paging();
    public ArrayList items;

    public PageResult(JsonNode node) throws Exception {
        status = new LoadResult(node.getObject("StatusInfo"));
        paging.page = node.getObject("paging").optInt("page", 1);
        paging.pageCount = node.getObject("paging").optInt("pageCount", 1);
        items = CommentItem.list(node, "items");
    }

    public static class Paging {
        public int page;
        public int pageCount;
    }
}
