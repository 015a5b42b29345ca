package unnamed;

import org.json.JSONObject;

/**
 * The seller of an order: the shop owner's user (shopUid) and the user paid (payeeUid).
 */
public class SellerInfo {
    public long shopUid;
    public long payeeUid;

    public SellerInfo(JSONObject node) {
        shopUid = node.optLong("shopUid");
        payeeUid = node.optLong("payeeUid");
    }
}
