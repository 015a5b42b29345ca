package unnamed;

import org.json.JSONObject;

/**
 * What sharing a content offers: the title that goes with the shared text.
 */
public class ShareInfo {
    public String title;

    public ShareInfo(JSONObject node) {
        title = node.optString("title");
    }
}
