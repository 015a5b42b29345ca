package unnamed;

import java.util.ArrayList;

/**
 * The reply of the shipping fee calculation for a cart and a receiver.
 */
public class ShippingFeeResult {
    public LoadResult status;
    public ArrayList feeItems = new ArrayList();

    public ShippingFeeResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        for (JsonNode item : JsonNode.list(node, "feeItems")) {
            feeItems.add(new ShippingFeeItem(item));
        }
    }
}
