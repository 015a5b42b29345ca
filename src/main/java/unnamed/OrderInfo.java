package unnamed;

import java.util.ArrayList;

/**
 * What the order confirmation knows of the order to be: receiver, sellers, coupons, the token the
 * server gave for this submit, and the action of its extra button.
 */
public class OrderInfo {
    public ReceiverInfo receiver;
    /** Whether the user has any saved receiver. */
    public boolean hasAddress;
    public String orderIdentity;
    public ArrayList<SellerInfo> sellers = new ArrayList<SellerInfo>();
    public ArrayList<Coupon> coupons = new ArrayList<Coupon>();
    public ActionItem action;

    public OrderInfo(JsonNode node) {
        receiver = node.optJSONObject("receiver") == null ? null : new ReceiverInfo(node.optJSONObject("receiver"));
        hasAddress = node.optBoolean("hasAddress");
        orderIdentity = node.optString("orderIdentity");
        for (JsonNode seller : JsonNode.list(node, "sellers")) {
            sellers.add(new SellerInfo(seller));
        }
        for (JsonNode coupon : JsonNode.list(node, "coupons")) {
            coupons.add(new Coupon(coupon));
        }
        action = new ActionItem(node.getObject("action"));
    }
}
