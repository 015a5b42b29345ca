package unnamed;

import java.util.ArrayList;

/**
 * One page of a content item as the server sends it: the status, the page's HTML, how many pages
 * the content has, its web address, the text its info screen shows and what sharing offers, and
 * the persons a person detail page lists (PersonInfo each).
 */
public class ContentShowInfo {
    public LoadResult status;
    public String title;
    public String html;
    public int pageCount;
    public String webUrl;
    public String info;
    public ShareInfo shareInfo;
    public ArrayList persons;

    public ContentShowInfo(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        title = node.optString("title");
        html = node.optString("html");
        pageCount = node.optInt("pageCount", 1);
        webUrl = node.optString("webUrl");
        info = node.optString("info");
        shareInfo = new ShareInfo(node.getObject("share"));
        persons = PersonInfo.list(node, "persons");
    }
}
