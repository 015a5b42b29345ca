package unnamed;

import java.util.ArrayList;

/**
 * A module page: the server's HTML, or ("" HTML) a native page of the given background and cells.
 */
public class ModuleData {
    public LoadResult loadResult;
    public String title;
    public String html;
    public int backgroundColor;
    public String backgroundImage;
    public ArrayList actions;

    public ModuleData(JsonNode node) {
        loadResult = new LoadResult(node.getObject("StatusInfo"));
        title = node.optString("title");
        html = node.optString("html");
        backgroundColor = (int) node.optLong("backgroundColor");
        backgroundImage = node.optString("backgroundImage");
        actions = ActionItem.list(node, "actions");
    }
}
