package unnamed;

import org.json.JSONObject;

/**
 * The reply of the price query for a count and a receiver: the multi-buy discount, the freight,
 * the coupon the server picks and any extra discount (each a count and a value, empty when none).
 */
public class PriceResponse {
    public LoadResult status;
    public PriceLine discount;
    public PriceLine freight;
    public CouponLine couponInfo;
    public ExtraLine discountInfo;

    public PriceResponse(JsonNode node) {
        status = new LoadResult(node.getObject("StatusInfo"));
        discount = new PriceLine(node.optJSONObject("discount"));
        freight = new PriceLine(node.optJSONObject("freight"));
        couponInfo = new CouponLine(node.optJSONObject("couponInfo"));
        discountInfo = node.has("discountInfo") ? new ExtraLine(node.optJSONObject("discountInfo")) : null;
    }

    public static class PriceLine {
        public int count;
        public TextValue price;

        PriceLine(JSONObject node) {
            count = node == null ? 0 : node.optInt("count");
            price = node == null || !node.has("price") ? null : new TextValue(node.optString("price"));
        }
    }

    public static class CouponLine {
        public int count;
        public TextValue selected;

        CouponLine(JSONObject node) {
            count = node == null ? 0 : node.optInt("count");
            selected = node == null || !node.has("selected") ? null : new TextValue(node.optString("selected"));
        }
    }

    public static class ExtraLine {
        public TextValue item;

        ExtraLine(JSONObject node) {
            item = node.has("item") ? new TextValue(node.optString("item")) : null;
        }
    }
}
