package unnamed;

import java.util.ArrayList;

/**
 * The order detail reply: its status, the page's actions and the order's lines.
 */
public class DetailResponse extends OrderDetailData {
    public LoadResult status;
    public ArrayList actions;

    public DetailResponse(JsonNode node) {
        super(node);
        status = new LoadResult(node.getObject("StatusInfo"));
        actions = ActionItem.list(node, "actions");
    }
}
