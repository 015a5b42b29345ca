package unnamed;

/**
 * The reply to a cart submit: the orders made (tradeIds, comma separated), whether they must be
 * paid, and the pay types offered (a JSON array of {payType, label}).
 */
public class OrderSubmitResult {
    public LoadResult status;
    public boolean needPay;
    public String tradeIds;
    public String payTypes;

    public OrderSubmitResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        needPay = node.optBoolean("needPay");
        tradeIds = node.optString("tradeIds");
        payTypes = String.valueOf(node.optJSONArray("payTypes"));
    }
}
