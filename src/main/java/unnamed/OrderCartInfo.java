package unnamed;

/**
 * What the cart screen knows of the order to be: the action its button runs, the receiver, and
 * the token the server gave for this submit.
 */
public class OrderCartInfo {
    public ActionItem action;
    /** Whether the user has any saved receiver. */
    public boolean hasReceiver;
    /** The receiver the goods go to; null until there is one. */
    public ReceiverInfo receiver;
    public String orderIdentity;

    public OrderCartInfo(JsonNode node) {
        action = new ActionItem(node.getObject("action"));
        hasReceiver = node.optBoolean("hasReceiver");
        receiver = node.optJSONObject("receiver") == null ? null : new ReceiverInfo(node.optJSONObject("receiver"));
        orderIdentity = node.optString("orderIdentity");
    }
}
