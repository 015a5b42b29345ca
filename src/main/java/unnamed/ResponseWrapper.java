package unnamed;

import java.util.ArrayList;

/**
 * A catalog reply: its status and the options it lists.
 */
public class ResponseWrapper {
    public LoadResult status;
    public ArrayList items;

    public ResponseWrapper(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        items = SpinnerOption.list(node, "items");
    }
}
