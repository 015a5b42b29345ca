package unnamed;

/**
 * The reply of WsOrderPayCheck: whether the orders are paid.
 */
public class PayCheckResponse {
    public LoadResult status;
    public boolean paid;

    public PayCheckResponse(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        paid = node.optBoolean("paid");
    }
}
