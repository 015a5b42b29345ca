package unnamed;

/**
 * The reply to a single-item order: the order made (tradeId), whether it must be paid, and the pay
 * types offered (a JSON array of {payType, label}).
 */
public class OrderSubmitResponse {
    public LoadResult status;
    public boolean needPay;
    public long tradeId;
    public String payTypes;

    public OrderSubmitResponse(String body) throws Exception {
        JsonNode node = new JsonNode(body);
        status = new LoadResult(node.getObject("StatusInfo"));
        needPay = node.optBoolean("needPay");
        tradeId = node.optLong("tradeId");
        payTypes = String.valueOf(node.optJSONArray("payTypes"));
    }
}
