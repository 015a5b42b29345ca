package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The state of an order: the text the server gives for it.
 */
public class OrderStatus implements Serializable {
    public String text;

    public OrderStatus(JSONObject node) {
        text = node == null ? "" : node.optString("text");
    }

    public String getStatusText() {
        return text;
    }
}
