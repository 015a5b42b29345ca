package unnamed;

/**
 * A post of a micro-blog: its id (later posts have higher ids) and text.
 */
public class WeiboItem {
    public long id;
    public String text;

    public WeiboItem(JsonNode node) {
        id = node.optLong("id");
        text = node.optString("text");
    }
}
