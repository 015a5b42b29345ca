package unnamed;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment on an item: its author, date, text, pictures and approvals. Strings are never null;
 * an empty one hides its view.
 */
public class CommentItem implements Serializable {
    public long commentId;
    public long userId;
    public String avatarUrl;
    public String userName;
    public String time;
    public String content;
    /** 0 shows no badge; 1 and the other values show one of two badges. */
    public int badgeType;
    /** True for the user's own comments, which the user may remove. */
    public boolean deletable;
    public ArrayList<String> images = new ArrayList<String>();
    /** How many approved the comment. */
    public int approvalCount;

    public CommentItem(JsonNode node) {
        commentId = node.optLong("commentId");
        userId = node.optLong("userId");
        avatarUrl = node.optString("avatarUrl");
        userName = node.optString("userName");
        time = node.optString("time");
        content = node.optString("content");
        badgeType = node.optInt("badgeType");
        deletable = node.optBoolean("deletable");
        approvalCount = node.optInt("replyCount");
        JSONArray pics = node.optJSONArray("images");
        for (int i = 0; pics != null && i < pics.length(); i++) {
            images.add(pics.optString(i));
        }
    }

    /** The comments of the array under the key, in order. */
    public static ArrayList list(JsonNode node, String key) {
        ArrayList items = new ArrayList();
        for (JsonNode n : JsonNode.list(node, key)) {
            items.add(new CommentItem(n));
        }
        return items;
    }
}
