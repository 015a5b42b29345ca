package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An item as the detail page shows it: pictures, shop, favourite state, server actions, the
 * specification grid with its prices and stock, the buyers and the newest comments.
 */
public class ItemDetail implements Serializable {
    public LoadResult status;
    public Options options = new Options();
    /** Names the item's description for DetailInfoLoader. */
    public String detailId;
    public Goods goods = new Goods();
    public ShopInfo shopInfo = new ShopInfo();
    public Favorite favorite = new Favorite();
    /** The server's extra buttons, DetailActionItem each. */
    public ArrayList actionItems = new ArrayList();
    /** The share action; null when the item offers none. */
    public ActionItem actionItem;
    /** The order action "buy now" adds the chosen SKU and count to. */
    public ActionItem buyAction;
    public Sku sku = new Sku();
    /** Thumbnails of the latest buyers, PicData each. */
    public ArrayList buyers = new ArrayList();
    public History history = new History();

    public ItemDetail(String json) throws Exception {
        JsonNode node = new JsonNode(json);
        status = new LoadResult(node.getObject("StatusInfo"));
        options.showDetail = node.getObject("options").optBoolean("showDetail");
        detailId = node.optString("detailId");
        JsonNode g = node.getObject("goods");
        goods.itemId = g.optLong("itemId");
        goods.name = g.optString("name");
        JSONArray pics = g.optJSONArray("pictures");
        for (int i = 0; pics != null && i < pics.length(); i++) {
            goods.pictures.add(pics.getString(i));
        }
        JsonNode shop = node.getObject("shopInfo");
        shopInfo.shopId = shop.optLong("shopId");
        shopInfo.shopName = shop.optString("shopName");
        shopInfo.sellerId = shop.optLong("sellerId");
        shopInfo.buyerId = shop.optLong("buyerId");
        shopInfo.profileAction = new ActionItem(shop.getObject("profileAction"));
        JsonNode fav = node.getObject("favorite");
        favorite.isFavorite = fav.optBoolean("isFavorite");
        favorite.collectId = fav.has("collectId") ? fav.optString("collectId") : null;
        favorite.favoriteInfo = new FavoriteInfo(fav.getObject("favoriteInfo"));
        for (JsonNode n : JsonNode.list(node, "actionItems")) {
            actionItems.add(new DetailActionItem(n));
        }
        if (node.has("actionItem")) {
            actionItem = new ActionItem(node.getObject("actionItem"));
        }
        buyAction = new ActionItem(node.getObject("buyAction"));
        JsonNode s = node.getObject("sku");
        sku.multiSpec = s.optBoolean("multiSpec");
        addStrings(s.optJSONArray("specs"), sku.specs);
        addStrings(s.optJSONArray("specValues"), sku.specValues);
        JSONArray cells = s.optJSONArray("skuItems");
        sku.skuItems = new SkuItem[cells == null ? 0 : cells.length()];
        for (int i = 0; i < sku.skuItems.length; i++) {
            JSONObject cell = cells.optJSONObject(i);
            sku.skuItems[i] = cell == null ? null : new SkuItem(cell);
        }
        JsonNode price = s.getObject("priceInfo");
        sku.priceInfo.symbol = price.optString("symbol");
        sku.priceInfo.basePrice = price.optString("basePrice", "0");
        for (JsonNode n : JsonNode.list(node, "buyers")) {
            buyers.add(new PicData(n));
        }
        if (node.getObject("history").has("records")) {
            history.records = CommentItem.list(node.getObject("history"), "records");
        }
    }

    private static void addStrings(JSONArray array, ArrayList<String> into) throws Exception {
        for (int i = 0; array != null && i < array.length(); i++) {
            into.add(array.getString(i));
        }
    }

    /** The newest comments; records is null when there are none. */
    public static class History implements Serializable {
        public ArrayList records;
    }

    public static class Options implements Serializable {
        /** True when the page loads the item's description. */
        public boolean showDetail;
    }

    public static class Goods implements Serializable {
        public long itemId;
        public String name = "";
        public ArrayList<String> pictures = new ArrayList<String>();
    }

    public static class ShopInfo implements Serializable {
        public long shopId;
        public String shopName = "";
        public long sellerId;
        public long buyerId;
        public ActionItem profileAction;
    }

    public static class Favorite implements Serializable {
        public boolean isFavorite;
        /** Names the user's favourite entry for removing it; null while the item is not one. */
        public String collectId;
        public FavoriteInfo favoriteInfo;
    }

    /** What adding the item to the favourites sends. */
    public static class FavoriteInfo implements Serializable {
        public String params;

        public FavoriteInfo(JSONObject node) {
            params = node.optString("params");
        }
    }

    /**
     * The specification grid: rows are specs, columns specValues; a cell, at
     * row * specValues.size() + column (or just row when not multiSpec), is null when that
     * combination is not sold.
     */
    public static class Sku implements Serializable {
        public boolean multiSpec;
        public ArrayList<String> specs = new ArrayList<String>();
        public ArrayList<String> specValues = new ArrayList<String>();
        public SkuItem[] skuItems;
        public PriceInfo priceInfo = new PriceInfo();
    }

    public static class SkuItem implements Serializable {
        public long skuId;
        public String price;
        public int stock;

        SkuItem(JSONObject node) {
            skuId = node.optLong("skuId");
            price = node.optString("price", "0");
            stock = node.optInt("stock");
        }
    }

    public static class PriceInfo implements Serializable {
        public String symbol = "";
        /** The price before a SKU is chosen, as a number. */
        public String basePrice = "0";
    }
}
