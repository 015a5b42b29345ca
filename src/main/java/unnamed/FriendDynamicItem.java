package unnamed;


import java.io.Serializable;
import java.util.ArrayList;

/**
 * A post of a user's feed: its author and text, its pictures and the detail a post of type
 * 4 needs (detail.extra, null when it has none).
 */
public class FriendDynamicItem implements Serializable {
    public int type;
    public String userName;
    public String text;
    public Pictures pictures = new Pictures();
    public Detail detail = new Detail();
    public String avatarUrl;
    public boolean vip;
    public String time;
    public String source;
    /** The post this one replies to, shown instead of pictures. */
    public String replyText;

    public FriendDynamicItem(JsonNode node) {
        type = node.optInt("type");
        userName = node.optString("userName");
        text = node.optString("text");
        for (int i = 0; node.optJSONArray("pictures") != null && i < node.optJSONArray("pictures").length(); i++) {
            pictures.urls.add(node.optJSONArray("pictures").optString(i));
        }
        detail.extra = node.isNull("extra") ? null : node.optString("extra");
        avatarUrl = node.optString("avatarUrl");
        vip = node.optBoolean("vip");
        time = node.optString("time");
        source = node.optString("source");
        replyText = node.optString("replyText");
    }

    public static class Pictures implements Serializable {
        public ArrayList<String> urls = new ArrayList<String>();
    }

    public static class Detail implements Serializable {
        public String extra;
    }
}
