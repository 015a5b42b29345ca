package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The state of an order: its code and the text the server gives for it.
 */
public class OrderStatus implements Serializable {
    public int code;
    public String text;

    public OrderStatus(JSONObject node) {
        code = node == null ? 0 : node.optInt("code");
        text = node == null ? "" : node.optString("text");
    }

    public String getStatusText() {
        return text;
    }
}
