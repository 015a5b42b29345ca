package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The StatusInfo of a reply: whether the call worked, the message for the user, and the actions
 * the user may take next.
 */
public class LoadResult implements Serializable {
    public boolean success;
    public String message = "";
    public ArrayList actions = new ArrayList();
    /** True when the server offers no retry for a failed call. */
    public boolean hideRetry;

    public LoadResult(JSONObject node) {
        if (node != null) {
            success = node.optBoolean("success");
            message = node.optString("message");
            actions = ActionItem.list(node, "actions");
            hideRetry = node.optBoolean("hideRetry");
        }
    }
}
