package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One action the server offers: a menu cell, a button, a link. ActionHandler opens it by its type.
 */
public class ActionItem implements Serializable {
    public int actionType;
    public int zid;
    public int actionId;
    public String sourceId = "";
    public String actionParam = "";
    public String name = "";
    public String iconUrl = "";
    public String url = "";
    public String serverHost = "";
    /** Seconds a reply may be cached; below 0 it is never cached. */
    public int cacheTime = -1;
    /** False opens the screen without keeping it in the back stack. */
    public boolean keepHistory = true;
    public int uiControl;
    public boolean isPost;
    public boolean selected;
    public boolean enabled = true;
    public boolean confirmed;
    public int code;
    public int toolbarMode;

    public ActionItem() {
    }

    public ActionItem(JSONObject node) {
        actionType = node.optInt("actionType");
        zid = node.optInt("zid");
        actionId = node.optInt("actionId");
        sourceId = node.optString("sourceId");
        actionParam = node.optString("actionParam");
        name = node.optString("name");
        iconUrl = node.optString("iconUrl");
        url = node.optString("url");
        serverHost = node.optString("serverHost");
        cacheTime = node.optInt("cacheTime", -1);
        keepHistory = node.optBoolean("keepHistory", true);
        uiControl = node.optInt("uiControl");
        isPost = node.optBoolean("isPost");
        selected = node.optBoolean("selected");
        enabled = node.optBoolean("enabled", true);
        confirmed = node.optBoolean("confirmed");
        code = node.optInt("code");
        toolbarMode = node.optInt("toolbarMode");
    }

    /** The action items of the array under the key. */
    public static ArrayList list(JSONObject node, String key) {
        ArrayList items = new ArrayList();
        for (JsonNode n : JsonNode.list(node, key)) {
            items.add(new ActionItem(n));
        }
        return items;
    }
}
