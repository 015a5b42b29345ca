package unnamed;

import org.json.JSONObject;

/**
 * The item and specification being bought, and how many.
 */
public class SkuInfo {
    public long itemId;
    public long skuId;
    public String name;
    public String spec;
    public TextValue price;
    public int stock;
    public int buyCount;
    /** Names the item to the price query. */
    public String queryId;

    public SkuInfo(JSONObject node) {
        itemId = node.optLong("itemId");
        skuId = node.optLong("skuId");
        name = node.optString("name");
        spec = node.optString("spec");
        price = new TextValue(node.optString("price"));
        stock = node.optInt("stock");
        buyCount = node.optInt("buyCount");
        queryId = node.optString("queryId");
    }
}
