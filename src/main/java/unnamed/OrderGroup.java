package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One order in the my-orders list: its lines, state and the actions the buyer may take.
 */
public class OrderGroup implements Serializable {
    public int id;
    public String title;
    public String subtitle;
    public ArrayList items;
    public ArrayList actions;
    public OrderStatus orderStatus;
    public String sellerUid;

    public OrderGroup(JSONObject node) {
        id = node.optInt("id");
        title = node.optString("title");
        subtitle = node.optString("subtitle");
        items = OrderItem.list(node, "items");
        actions = ActionItem.list(node, "actions");
        orderStatus = new OrderStatus(node.optJSONObject("orderStatus"));
        sellerUid = node.optString("sellerUid");
    }
}
