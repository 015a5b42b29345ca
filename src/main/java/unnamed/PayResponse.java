package unnamed;

/**
 * The reply of /pay/PayGet: what the chosen plug-in needs to take the payment, and the key its
 * result is verified with.
 */
public class PayResponse {
    public LoadResult status;
    public String orderInfo;
    public String verifyKey;

    public PayResponse(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        orderInfo = node.optString("orderInfo");
        verifyKey = node.optString("verifyKey");
    }
}
