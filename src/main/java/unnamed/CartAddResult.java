package unnamed;

/**
 * The reply to adding to the cart: the status and the number of pieces now in the cart.
 */
public class CartAddResult {
    public LoadResult status;
    public int count;

    public CartAddResult(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        count = node.optInt("count");
    }
}
