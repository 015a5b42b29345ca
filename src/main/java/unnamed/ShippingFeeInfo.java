package unnamed;

import org.json.JSONObject;

/**
 * The shipping to one receiver: state 1 charges fee, 0 is free, -1 does not deliver there; text
 * tells the user which.
 */
public class ShippingFeeInfo {
    public int state;
    public String text;
    public ShippingFee fee;

    public ShippingFeeInfo(JSONObject node) {
        state = node.optInt("state");
        text = node.optString("text");
        fee = node.has("fee") ? new ShippingFee(node.optJSONObject("fee")) : null;
    }
}
