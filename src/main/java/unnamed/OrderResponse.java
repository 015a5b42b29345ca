package unnamed;

/**
 * The reply of WsOrderPay: what the chosen pay type needs to start (an order string, a trade
 * number, a page url or the UMS order), and the key its result is verified with.
 */
public class OrderResponse {
    public LoadResult status;
    public String data;
    public String verifyKey;

    public OrderResponse(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        data = node.has("data") ? node.optString("data") : null;
        verifyKey = node.optString("verifyKey");
    }
}
