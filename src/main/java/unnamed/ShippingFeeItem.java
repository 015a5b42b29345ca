package unnamed;

/**
 * The shipping of one shop's part of the cart (groupId is the shop).
 */
public class ShippingFeeItem {
    public int groupId;
    public ShippingFeeInfo feeInfo;

    public ShippingFeeItem(JsonNode node) {
        groupId = node.optInt("groupId");
        feeInfo = new ShippingFeeInfo(node.getObject("feeInfo"));
    }
}
