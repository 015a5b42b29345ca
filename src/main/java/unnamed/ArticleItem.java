package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One article of a list: its pictures (the first is the thumbnail, "" for none), HTML title,
 * summary and the action a tap runs.
 */
public class ArticleItem implements Serializable {
    public List<String> images = new ArrayList<String>();
    public String title;
    public Info info;
    public ActionItem action;

    public ArticleItem(JsonNode node) {
        JSONArray array = node.optJSONArray("images");
        for (int i = 0; array != null && i < array.length(); i++) {
            images.add(array.optString(i));
        }
        if (images.isEmpty()) {
            images.add("");
        }
        title = node.optString("title");
        JSONObject summary = node.optJSONObject("info");
        info = summary == null ? null : new Info(summary.optString("text"));
        action = new ActionItem(node.getObject("action"));
    }

    /** The summary under the title. */
    public static class Info implements Serializable {
        private final String text;

        Info(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
