package unnamed;

import org.json.JSONObject;

/**
 * A shipping fee amount in the server's currency.
 */
public class ShippingFee {
    public String amount;
    public String currency;

    public ShippingFee(JSONObject node) {
        amount = node.optString("amount");
        currency = node.optString("currency");
    }

    public String getDisplayText() {
        return currency + amount;
    }
}
