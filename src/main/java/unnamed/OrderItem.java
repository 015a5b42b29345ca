/*
 * Parses one order line from JSON, and list turns the array under a key into OrderItems in array
 * order. Missing strings become empty and a missing count becomes 0.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One line of an order. A line without a product is the order's remark row.
 */
public class OrderItem implements Serializable {
    /** The product id; null for the remark row. */
    public String product;
    public String imageUrl;
    public String label;
    public String name;
    public String spec;
    public TextValue price;
    public int count;
    public ArrayList<ActionItem> actions;
    public String itemId;
    public String orderId;

    public OrderItem(JSONObject node) {
        // has is checked first so a missing product gives null while a present empty one stays "".
        product = node.has("product") ? node.optString("product") : null;
        imageUrl = node.optString("imageUrl");
        label = node.optString("label");
        name = node.optString("name");
        spec = node.optString("spec");
        // The raw price string is wrapped as given in a TextValue.
        price = new TextValue(node.optString("price"));
        count = node.optInt("count");
        actions = ActionItem.list(node, "actions");
        itemId = node.optString("itemId");
        orderId = node.optString("orderId");
    }

    /**
     * Returns a raw ArrayList of OrderItem; an absent key yields whatever JsonNode.list gives,
     * usually an empty list.
     */
    static ArrayList list(JSONObject node, String key) {
        ArrayList items = new ArrayList();
        for (JsonNode n : JsonNode.list(node, key)) {
            items.add(new OrderItem(n));
        }
        return items;
    }
}
