package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's reply for an action: its status, the header to show, and either a form
 * (showType 0: fields and the buttons that submit them) or a result page.
 */
public class ApiResult implements Serializable {
    public LoadResult status;
    public String header;
    public int showType;
    public ArrayList<FieldItem> fields = new ArrayList<FieldItem>();
    public ArrayList actions;

    public ApiResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        header = node.has("header") ? node.optString("header") : null;
        showType = node.optInt("showType");
        for (JsonNode field : JsonNode.list(node, "fields")) {
            fields.add(new FieldItem(field));
        }
        actions = ActionItem.list(node, "actions");
    }
}
