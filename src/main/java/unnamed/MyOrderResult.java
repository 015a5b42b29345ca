/*
 * Parses one reply into a LoadResult from StatusInfo and one OrderGroup per element of the orders
 * array, kept in the server's order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the user's orders.
 */
public class MyOrderResult implements Serializable {
    public LoadResult status;
    public ArrayList orders = new ArrayList();

    public MyOrderResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        for (JsonNode n : JsonNode.list(node, "orders")) {
            orders.add(new OrderGroup(n));
        }
    }
}
