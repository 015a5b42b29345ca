package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of a list page: title, images and the action a tap opens.
 */
public class ArticleItem implements Serializable {
    public String title;
    public ArrayList<String> images = new ArrayList<String>();
    public ActionItem action;

    public ArticleItem(JsonNode node) {
        title = node.optString("title");
        for (int i = 0; node.optJSONArray("images") != null && i < node.optJSONArray("images").length(); i++) {
            images.add(node.optJSONArray("images").optString(i));
        }
        action = new ActionItem(node.getObject("action"));
    }
}
