package unnamed;

import java.util.ArrayList;

/**
 * A shipping query's reply: the shipping companies of the order and the records of the one asked.
 */
public class LogisticResponse {
    public LoadResult status;
    public ArrayList companies;
    public Data data;

    public LogisticResponse(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        companies = ActionItem.list(node, "companies");
        data = new Data(node.getObject("data"));
    }

    public static class Data {
        /** Newest first. */
        public ArrayList items = new ArrayList();

        Data(JsonNode node) {
            for (JsonNode n : JsonNode.list(node, "items")) {
                items.add(new LogisticItem(n));
            }
        }
    }
}
