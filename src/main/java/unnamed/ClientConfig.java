package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The app's configuration from the server: menu items, action groups, the start image and the
 * home page.
 */
public class ClientConfig implements Serializable {
    public ArrayList actionItems;
    public ArrayList actionGroups = new ArrayList();
    public StartImage startImage;
    public boolean hideAccount;
    public boolean loggedIn;
    public int templateId;
    public int unreadCount;
    /** The sources of the log-in screen's two links (terms of use, help). */
    public String firstLinkSourceId, secondLinkSourceId;
    public String homeUrl;
    /** Set when the whole app is one site in a WebView (HtmlModeActivity). */
    public WebMode webMode;

    public ClientConfig(JsonNode node) throws Exception {
        LoadResult status = new LoadResult(node.getObject("StatusInfo"));
        if (!status.success) {
            throw new Exception(status.message);
        }
        actionItems = ActionItem.list(node, "actionItems");
        for (JsonNode group : JsonNode.list(node, "actionGroups")) {
            actionGroups.add(new ActionGroup(group));
        }
        startImage = new StartImage(node.getObject("startImage"));
        hideAccount = node.optBoolean("hideAccount");
        loggedIn = node.optBoolean("loggedIn");
        templateId = node.optInt("templateId");
        unreadCount = node.optInt("unreadCount");
        firstLinkSourceId = node.optString("firstLinkSourceId");
        secondLinkSourceId = node.optString("secondLinkSourceId");
        homeUrl = node.optString("homeUrl");
        if (node.has("webMode")) {
            webMode = new WebMode(node.getObject("webMode"));
        }
    }

    /**
     * The splash image; clickType 0 makes a tap open its first action.
     */
    public static class StartImage implements Serializable {
        public int clickType;
        public String url;
        public ArrayList actions;

        StartImage(JSONObject node) {
            clickType = node.optInt("clickType");
            url = node.optString("url");
            actions = ActionItem.list(node, "actions");
        }
    }

    /**
     * Web mode: the site's address, whether the toolbar shows, and whether touching the page swaps
     * the toolbar for the floating buttons.
     */
    public static class WebMode implements Serializable {
        public String url;
        public boolean toolbarEnabled;
        public boolean useFloatButtons;

        WebMode(JSONObject node) {
            url = node.optString("url");
            toolbarEnabled = node.optBoolean("toolbarEnabled", true);
            useFloatButtons = node.optBoolean("useFloatButtons");
        }
    }
}
