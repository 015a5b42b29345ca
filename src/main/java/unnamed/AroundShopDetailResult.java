package unnamed;

/**
 * The reply of a shop location's detail; shopDetail is null when the server sent none.
 */
public class AroundShopDetailResult {
    public ShopInfo shopDetail;

    public AroundShopDetailResult(JsonNode node) {
        if (node.optJSONObject("shopDetail") != null) {
            shopDetail = new ShopInfo(node.getObject("shopDetail"));
        }
    }
}
